/*
 * Builds new GetAvailablePaymentMethodsViewState values per status; setSuccess requires a non-null
 * model, while setFailure may pass a null message and still reaches FAILURE.
 */
package app.payment2

import app.state.ViewState
import app.ui.model.WalletTopupMethodsUiModel

fun GetAvailablePaymentMethodsViewState.setLoading() =
    copy(ViewState.ViewStatus.LOADING, payload, null)

fun GetAvailablePaymentMethodsViewState.setSuccess(payload: WalletTopupMethodsUiModel) =
    copy(ViewState.ViewStatus.SUCCESS, payload, null)

fun GetAvailablePaymentMethodsViewState.setFailure(errorMessage: String?) =
    copy(ViewState.ViewStatus.FAILURE, payload, errorMessage)
