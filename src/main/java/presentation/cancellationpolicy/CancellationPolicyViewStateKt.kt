/*
 * Copy-based state transitions: loading and success clear the error message, while failure keeps
 * the current payload.
 */
package presentation.cancellationpolicy

import app.ui.model.TripCancellationPolicyDetailsUiModel as TripTerm
import app.state.ViewState

/**
 * Keeps the existing payload so shown content survives a reload.
 */
fun GetTripCancellationPolicyDetailsViewState.toLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun GetTripCancellationPolicyDetailsViewState.toSuccess(payload: List<TripTerm>) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun GetTripCancellationPolicyDetailsViewState.toFailure(errorMessage: String?) =
    copy(status = ViewState.ViewStatus.FAILURE, errorMessage = errorMessage)
