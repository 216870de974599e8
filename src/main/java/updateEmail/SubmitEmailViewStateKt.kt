/*
 * Transitions for the submit-email state, each returning a copy that the caller must keep.
 */
package updateEmail

import app.state.ViewState

/**
 * Loading and failure keep the previous payload, so the last ValidEmail or InvalidEmail result
 * stays visible, while success replaces the payload and clears the error.
 */
fun SubmitEmailViewState.toLoading(): SubmitEmailViewState = copy(status = ViewState.ViewStatus.LOADING, payload = getData(), errorMessage = null)

fun SubmitEmailViewState.toSuccess(payload: SubmitEmailViewState.SubmitEmailPayload): SubmitEmailViewState = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun SubmitEmailViewState.toFailure(errorMessage: String?): SubmitEmailViewState = copy(status = ViewState.ViewStatus.FAILURE, payload = getData(), errorMessage = errorMessage)
