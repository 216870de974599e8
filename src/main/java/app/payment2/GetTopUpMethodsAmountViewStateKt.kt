/*
 * Status transitions for GetTopUpMethodsAmountViewState; setLoading and setFailure carry the
 * current list forward, and setSuccess replaces it.
 */
package app.payment2

import app.state.ViewState

fun GetTopUpMethodsAmountViewState.setLoading() =
    copy(ViewState.ViewStatus.LOADING, payload, null)

fun GetTopUpMethodsAmountViewState.setSuccess(payload: List<*>) =
    copy(ViewState.ViewStatus.SUCCESS, payload, null)

fun GetTopUpMethodsAmountViewState.setFailure(errorMessage: String?) =
    copy(ViewState.ViewStatus.FAILURE, payload, errorMessage)
