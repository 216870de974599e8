/*
 * Holds the whole search screen's state as one immutable value: five per-operation view states
 * plus the latest search response and recommended trips. Only the five sub-states are passed to
 * BaseViewState, and every field has a default, so SearchTripsViewState() is the empty starting
 * state.
 */
package app.trips.search

import app.base.BaseViewState
import app.ui.model.SearchTripsResponseUiModel
import app.ui.model.Trip

data class SearchTripsViewState(
    val getFeatureFlagsViewState: GetFeatureFlagsViewState = GetFeatureFlagsViewState(),
    val getTripsFirstPageByDateViewState: GetTripsFirstPageByDateViewState = GetTripsFirstPageByDateViewState(),
    val paginateTripsByDateViewState: PaginateTripsByDateViewState = PaginateTripsByDateViewState(),
    val subscribeTripViewState: SubscribeTripViewState = SubscribeTripViewState(),
    val requestTripViewState: RequestTripViewState = RequestTripViewState(),
    val latestSearchResult: SearchTripsResponseUiModel? = null,
    val latestRecommendedTrips: List<Trip> = emptyList(),
) : BaseViewState(
    getFeatureFlagsViewState,
    getTripsFirstPageByDateViewState,
    paginateTripsByDateViewState,
    subscribeTripViewState,
    requestTripViewState,
)
