/*
 * Closed set of search outcomes: a Success carrying the response, recommended trips and pagination
 * limit, or a Failure with an optional error code.
 */
package app.trips.search

import app.ui.model.SearchTripsResponseUiModel
import app.ui.model.Trip

sealed class TripsResult {
    data class Success(
        val response: SearchTripsResponseUiModel,
        val recommendedTrips: List<Trip>,
        val noResultsForSelectedTime: Boolean,
        val searchResultsPaginationLimit: Int,
        val isRecommendedTripsFlagEnabled: Boolean
    ) : TripsResult()

    data class Failure(val errorCode: Int?) : TripsResult()
}
