/*
 * Status setters for GetTopupMethodsViewState; only setSuccess replaces the payload, and only
 * setFailure can leave a non-null errorMessage.
 */
package app.payment2

import app.state.ViewState

fun GetTopupMethodsViewState.setLoading() =
    copy(ViewState.ViewStatus.LOADING, payload, null)

fun GetTopupMethodsViewState.setSuccess(payload: GetTopupMethodsPayload) =
    copy(ViewState.ViewStatus.SUCCESS, payload, null)

fun GetTopupMethodsViewState.setFailure(errorMessage: String?) =
    copy(ViewState.ViewStatus.FAILURE, payload, errorMessage)
