/*
 * Cache model of feature flags, each held in its own properties object; captainDonation is the
 * only one that may be null.
 */
package io.galvito.cache.models

data class FeaturesCache(
  val allLines: BasicFeaturePropertiesCache,
  val canTopupWallet: BasicFeaturePropertiesCache,
  val showTripCategories: TripCategoriesFeatureFlagCache = TripCategoriesFeatureFlagCache(
    false,
    null
  ),
  val exploreFeatured: BasicFeaturePropertiesCache,
  val requestMinoVio: BasicFeaturePropertiesCache,
  val onSpotBooking: BasicFeaturePropertiesCache,
  val newBadge: NewBadgeFeaturePropertiesCache,
  val aroundOnETAs: AroundFeaturePropertiesCache,
  val captainDonation: CaptainDonationPropertiesCache?,
  val travelSuggestions: BasicFeaturePropertiesCache,
  val travelAggregatorRides: BasicFeaturePropertiesCache
) : CacheModel
