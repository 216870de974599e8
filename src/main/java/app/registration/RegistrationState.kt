/*
 * Extension helpers move a registration view state to loading, success or failure by copying it.
 * Loading and success clear the error message, and failure keeps whatever payload was already
 * there.
 */
package app.registration

import app.state.ViewState

fun SubmitRegistrationViewState.withFailure(errorMessage: String?) =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun SubmitRegistrationViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun SubmitRegistrationViewState.withSuccess(payload: SubmitRegistrationViewState.Payload) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
