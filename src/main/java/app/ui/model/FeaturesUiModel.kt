/*
 * Groups the app's feature flags into one UI model; most entries are plain flags, a few carry
 * extra properties, and only captainDonation is nullable, so it may be absent.
 */
package app.ui.model

data class FeaturesUiModel(
    val allLines: FeatureFlagUiModel,
    val canTopupWallet: FeatureFlagUiModel,
    val exploreFeatured: FeatureFlagUiModel,
    val requestMinoVio: FeatureFlagUiModel,
    val onSpotBooking: FeatureFlagUiModel,
    val showTripCategories: TripCategoriesFeatureFlagUiModel,
    val newBadge: NewBadgeFeaturePropertiesUiModel,
    val aroundOnETAs: AroundFeaturePropertiesUiModel,
    val captainDonation: CaptainDonationFeaturePropertiesUiModel?,
    val travelSuggestions: FeatureFlagUiModel,
    val travelAggregatorRides: FeatureFlagUiModel,
) : UiModel
