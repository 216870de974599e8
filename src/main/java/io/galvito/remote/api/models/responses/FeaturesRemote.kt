/*
 * Holds the feature-flag payload decoded by Moshi. Each JSON key maps to its own flag object,
 * mostly BasicFeaturePropertiesRemote, with specialised types for the richer flags.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Keys and names differ, for example request_private_bus maps to requestMinoVio and
 * book_on_the_fly to onSptBooking. Only three properties have Kotlin defaults: captainDonation
 * falls back to null, and showTripCategories and travelSuggestions to flags built with false.
 */
data class FeaturesRemote(
      @Json(name = "browse_all_lines")
      val allLines: BasicFeaturePropertiesRemote,
      @Json(name = "can_topup_wallet")
      val canTopupWallet: BasicFeaturePropertiesRemote,
      @Json(name = "explore_featured")
      val exploreFeatured: BasicFeaturePropertiesRemote,
      @Json(name = "request_private_bus")
      val requestMinoVio: BasicFeaturePropertiesRemote,
      @Json(name = "book_on_the_fly")
      val onSptBooking: BasicFeaturePropertiesRemote,
      @Json(name = "new_badges")
      val newBadge: NewBadgeFeaturePropertiesRemote,
      @Json(name = "show_around_on_etas")
      val aroundOnETAs: AroundFeaturePropertiesRemote,
      @Json(name = "captain_donation")
      val captainDonation: CaptainDonationFeaturePropertiesRemote? = null,
      @Json(name = "show_trip_categories")
      val showTripCategories: TripCategoriesFeatureFlagRemote = TripCategoriesFeatureFlagRemote(false),
      @Json(name = "travel_suggestions")
      val travelSuggestions: BasicFeaturePropertiesRemote = BasicFeaturePropertiesRemote(false),
      @Json(name = "travel_aggregator_rides")
      val travelAggregatorRides: BasicFeaturePropertiesRemote
) : RemoteModel
