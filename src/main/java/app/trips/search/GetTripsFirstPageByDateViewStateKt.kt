/*
 * Copy-based status changes for the first-page state: success stores the new result, loading keeps
 * the current one, and both clear the error.
 */
package app.trips.search

import app.state.ViewState.ViewStatus

internal fun GetTripsFirstPageByDateViewState.toSuccess(
    payload: TripsResult
): GetTripsFirstPageByDateViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

internal fun GetTripsFirstPageByDateViewState.toLoading(): GetTripsFirstPageByDateViewState = copy(
    status = ViewStatus.LOADING,
    payload = data,
    errorMessage = null
)
