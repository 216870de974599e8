/*
 * Copy-based status changes for the pagination state; each one clears the error text.
 */
package app.trips.search

import app.state.ViewState.ViewStatus

internal fun PaginateTripsByDateViewState.toSuccess(
    payload: TripsResult
): PaginateTripsByDateViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

internal fun PaginateTripsByDateViewState.toLoading(): PaginateTripsByDateViewState = copy(
    status = ViewStatus.LOADING,
    payload = data,
    errorMessage = null
)

/**
 * Unlike success and loading, this also drops the payload, giving the same values as a freshly
 * built default state.
 */
internal fun PaginateTripsByDateViewState.toIdle(): PaginateTripsByDateViewState = copy(
    status = ViewStatus.IDLE,
    payload = null,
    errorMessage = null
)
