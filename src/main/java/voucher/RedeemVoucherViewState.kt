/*
 * Holds the redeem screen's status, price result and error message; the defaults describe an idle
 * screen with nothing loaded.
 */
package voucher

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PriceUiModel

data class RedeemVoucherViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PriceUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<PriceUiModel?>(status, payload, errorMessage) {
    val data: PriceUiModel?
        get() = payload

    val message: String?
        get() = errorMessage

}
