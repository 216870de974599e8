package app.trips.search

import app.ui.model.SearchTripsResponseUiModel

/**
 * Result of a trips search; Failure carries an optional error code instead of a message.
 */
internal sealed class TripsResult {
    data class Success(
        val response: SearchTripsResponseUiModel,
        val recommendedTrips: List<BetterRecommendedTrip>,
        val noResultsForSelectedTime: Boolean,
        val searchResultsPaginationLimit: Int,
        val isRecommendedTripsFlagEnabled: Boolean
    ) : TripsResult()

    data class Failure(val errorCode: Int?) : TripsResult()
}
