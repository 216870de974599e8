/*
 * Extension helpers move a call-to-actions state to loading, success or failure, each as a copy
 * that sets or clears the error message.
 */
package callevex

import callevex.CalleVexViewState.CallToActionsViewState
import app.state.ViewState.ViewStatus

/**
 * Keeps the last payload, so earlier results stay available beside the error.
 */
internal fun CallToActionsViewState.toFailure(message: String?) =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)

internal fun CallToActionsViewState.toLoading() =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

internal fun CallToActionsViewState.toSuccess(payload: CallToActionsPayload) =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
