package app.booking.alternatetrips

import app.ui.model.MappedTripDaysToTripsUiModel
import app.ui.model.TripCategoriesFeatureFlagUiModel

/**
 * Data class representing the payload of [InitializeScreenViewState].
 *
 * @property mappedTripDaysToTrips is a mapped [TripDay] to [Trip] to [TripUiModel]
 * @property tripCategoriesFeatureFlag is the [TripCategoriesFeatureFlagUiModel].
 * @property delayInSearchResultEnabledFlag is a Boolean property indicating the status of the default TripSelectionFeature feature flag. If true, it enables a delay in search results
 * @property totalAlternateTripsCount is the total number of valid alternate trips.
 * @property prePickupTripsCount is the number of alternate trips before the pickup date.
 * @property postPickupTripsCount is the number of alternate trips after the pickup date.
 */
data class InitializeScreenPayload(
    val mappedTripDaysToTrips: MappedTripDaysToTripsUiModel,
    val tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel,
    val delayInSearchResultEnabledFlag: Boolean,
    val totalAlternateTripsCount: Int,
    val prePickupTripsCount: Int,
    val postPickupTripsCount: Int
)
