/*
 * Appends a further page of trip search results to the activity's list on success. On failure it
 * shows a generic error toast and dispatches a failure event with the error code.
 */
package io.galvito.customer.features.booking.search

import app.resources.Strings
import app.ext.showToast
import app.trips.search.TripsResult
import app.analytics.events.StatusSearchResultFailure
import app.dispatch.EventDispatcher

internal class ResultPayloadHandler(private val activity: SearchResultsActivity) : (TripsResult) -> Unit {
    override fun invoke(it: TripsResult) {
        when (it) {
            is TripsResult.Success -> {
                val res = it.response
                val trips = activity.getAllTrips(res)
                activity.updateTripCounts(trips, it.searchResultsPaginationLimit)
                // The response offset becomes the pagination token kept on the activity.
                activity.paginationToken = res.result.offset
                val tripsData = activity.buildSearchResultItems(res.result.timeGroupedTripsMap, it.recommendedTrips)
                // New items are appended to the adapter's current list rather than replacing it,
                // so earlier pages stay shown.
                activity.updateTrips(activity.tripsAdapter.currentList + tripsData)
            }

            is TripsResult.Failure -> {
                activity.showToast(activity.getString(Strings.global_genericErrorWithRetry))

                EventDispatcher.dispatch(StatusSearchResultFailure(it.errorCode))
            }
        }
    }
}
