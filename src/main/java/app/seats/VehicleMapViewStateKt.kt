/*
 * Helpers return copies of VehicleMapViewState with a new status; loading and failure keep the
 * current payload, so the seat map and deck index survive those transitions.
 */
package app.seats

import app.state.ViewState.ViewStatus

fun VehicleMapViewState.withSuccess(payload: VehicleMapViewState.Payload) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

fun VehicleMapViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

fun VehicleMapViewState.withFailure(message: String?) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
