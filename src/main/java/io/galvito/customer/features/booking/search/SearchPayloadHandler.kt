/*
 * Handles a fresh trip search result. On success it stores the search session, selects the first
 * trip, replaces the list, computes analytics figures and reports them, then reveals the time
 * selectors and the list. When every time group is empty it shows request-time feedback instead.
 * On failure it shows a generic error toast and dispatches a failure event carrying the error
 * code.
 */
package io.galvito.customer.features.booking.search

import app.analytics.events.DataSearchResultsEvent
import app.analytics.events.StatusSearchResultFailure
import app.analytics.events.TravelPassType
import app.dispatch.EventDispatcher
import app.ext.showToast
import app.ext.visible
import app.resources.Strings
import app.trips.search.TripsResult
import app.ui.model.ServiceCategoryType
import app.ui.model.Trip
import app.ui.model.TripCategoryType

internal class SearchPayloadHandler(private val activity: SearchResultsActivity) : (TripsResult) -> Unit {
    override fun invoke(it: TripsResult) {
        when (it) {
            is TripsResult.Success -> {
                val res = it.response
                val dataStore = res.result.timeGroupedTripsMap

                // True when every time group is empty, and also true for an empty map, since all
                // returns true on an empty collection.
                val noResults = dataStore.values.all { it.isEmpty() }

                // Tracking and selected-time handling run before the emptiness branch, so they
                // happen for both outcomes.
                activity.trackNoResults(it.noResultsForSelectedTime)
                activity.handleSelectedTimeResults(it.noResultsForSelectedTime, activity.preSelectedTime, noResults)

                // searchId is set before the event below is built, because the event reads it back
                // from the activity.
                activity.searchId = res.searchSessionId

                if (!noResults) {
                    val trips = activity.getAllTrips(res)
                    // Selection starts at the first trip, and the remembered scroll position
                    // resets to zero.
                    activity.selectTrip(trips.first())
                    activity.lastVisiblePosition = 0
                    activity.updateTripCounts(trips, it.searchResultsPaginationLimit)

                    val dynamicTrips = trips.count { it.type == Trip.TripType.DYNAMIC }

                    val qualityTrips = trips.count { it.qualityCategory != null }
                    val premiumTrips =
                        trips.count { it.qualityCategory?.serviceCategoryType == ServiceCategoryType.PREMIUM }

                    // Gives the share of premium trips among trips with a quality category: for
                    // example, 3 premium out of 12 categorised trips gives 25.0. It is null when
                    // none are categorised, which avoids dividing by zero.
                    val premiumPercentage =
                        if (qualityTrips == 0) null else premiumTrips.toDouble() / qualityTrips * 100

                    // The category comes from the first trip only, and anything other than TRAVEL,
                    // including a missing category, maps to DAILY.
                    val tripCategoryType =
                        if (trips.first().qualityCategory?.tripCategoryType == TripCategoryType.TRAVEL) TravelPassType.TRAVEL else TravelPassType.DAILY

                    val date = res.result.date.rawDate.toString()

                    // Holds the rank and id of the last recommended trip, or both null when there
                    // are none.
                    val (lastRank, lastId) = it.recommendedTrips.lastOrNull()?.let {
                        Pair(
                            it.rank,
                            it.id
                        )
                    }
                        ?: Pair(null, null)

                    activity.paginationToken = res.result.offset

                    val tripList = activity.buildSearchResultItems(res.result.timeGroupedTripsMap, it.recommendedTrips)
                    // Replaces the list with the freshly built items, whereas the pagination
                    // handler appends to it.
                    activity.updateTrips(tripList)

                    EventDispatcher.onDataSearchResultsEvent(
                        DataSearchResultsEvent(
                            daysCount = activity.tripDays.count(),
                            resultsCount = trips.count(),
                            dynamicResults = dynamicTrips > 0,
                            dynamicCount = dynamicTrips,
                            percentageOfPremium = premiumPercentage,
                            tripCategoryType = tripCategoryType,
                            searchSessionId = activity.searchId,
                            rideDate = date,
                            recommendedTripAvailable = it.isRecommendedTripsFlagEnabled && it.recommendedTrips.isNotEmpty(),
                            recommendedTripId = lastId,
                            rank = lastRank
                        )
                    )

                    // Because tripCategoryType is only DAILY or TRAVEL here, exactly one signal is
                    // dispatched.
                    if (tripCategoryType == TravelPassType.DAILY) EventDispatcher.dispatchSignalDaily()
                    else if (tripCategoryType == TravelPassType.TRAVEL) EventDispatcher.dispatchSignalTravel()

                    // enable time selection
                    activity.showTimeSelectors()

                    activity.screen.footerBinding.list.visible()
                    // Scrolls back to the top so the new results are seen from their first item.
                    activity.screen.footerBinding.list.scrollToPosition(0)
                } else {
                    activity.showRequestTimeFeedback()
                }
            }

            is TripsResult.Failure -> {
                activity.showToast(activity.getString(Strings.global_genericErrorWithRetry))

                EventDispatcher.dispatch(StatusSearchResultFailure(it.errorCode))
            }
        }
    }
}
