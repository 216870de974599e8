/*
 * Groups the app's feature flags into one value object. Most entries are BooleanItem wrappers,
 * some carry richer property types, and only captainDonation may be null.
 */
package app.model2

data class FeaturesItem(
    val allLines: BooleanItem,
    val canTopupWallet: BooleanItem,
    val exploreFeatured: BooleanItem,
    val requestMinovio: BooleanItem,
    val onSpotBooking: BooleanItem,
    val showTripCategories: TripCategoriesFeatureFlagItem,
    val newBadge: NewBadgeFeatureProperties,
    val aroundOnETAs: TripOptionsItem,
    val captainDonation: CaptainDonationFeatureProperties?,
    val travelSuggestions: BooleanItem,
    val travelAggregatorRides: BooleanItem
) : SelectableItem
