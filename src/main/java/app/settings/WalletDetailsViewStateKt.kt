/*
 * Moves the wallet details state between loading, success and failure by copying it; the earlier
 * payload survives loading and failure, while loading and success clear the error.
 */
package app.settings

import app.state.ViewState.ViewStatus
import app.ui.model.WalletUiModel

fun WalletDetailsViewState.withLoading(): WalletDetailsViewState {
    return copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)
}

fun WalletDetailsViewState.withSuccess(payload: WalletUiModel): WalletDetailsViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun WalletDetailsViewState.withFailure(errorMessage: String?): WalletDetailsViewState {
    return copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
}
