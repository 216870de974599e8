/*
 * Moves a cities view state to success, loading or failure by copying it; loading and failure keep
 * the previous payload, so earlier cities stay available.
 */
package app.travel.explorer

import app.state.ViewState.ViewStatus

fun GetTravelCitiesViewState.withSuccess(payload: GetTravelCitiesViewState.Payload) =
        copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun GetTravelCitiesViewState.withLoading() =
        copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun GetTravelCitiesViewState.withFailure(errorMessage: String?) =
        copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
