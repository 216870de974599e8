/*
 * Holds the wallet details screen state as a ViewState of WalletUiModel, starting idle with no
 * payload or error.
 */
package app.settings

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.WalletUiModel

data class WalletDetailsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: WalletUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<WalletUiModel>(status, payload, errorMessage)
