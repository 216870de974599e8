package voucher

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PriceUiModel

/**
 * Keeps payload and message private so callers read them only through the overridden data and
 * message.
 */
data class RedeemVoucherViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    private val payload: PriceUiModel? = null,
    private val errorMessage: String? = null
) : ViewState<PriceUiModel?>(status, payload, errorMessage) {
    override val data: PriceUiModel?
        get() = payload

    override val message: String?
        get() = errorMessage

}
