/*
 * Moves an AddTopUpMethodsAmountViewState to a new status by returning a new instance; loading and
 * failure keep the old payload, and success replaces it.
 */
package app.payment2

import app.state.ViewState

fun AddTopUpMethodsAmountViewState.setLoading() =
    copy(ViewState.ViewStatus.LOADING, payload, null)

fun AddTopUpMethodsAmountViewState.setSuccess(payload: UiError) =
    copy(ViewState.ViewStatus.SUCCESS, payload, null)

fun AddTopUpMethodsAmountViewState.setFailure(errorMessage: String?) =
    copy(ViewState.ViewStatus.FAILURE, payload, errorMessage)
