/*
 * Screen state holding voucher details, starting idle with neither a payload nor an error message
 * set.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class UserDebtViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: VoucherDetails? = null,
    override val errorMessage: String? = null
) : ViewState<VoucherDetails>(status, payload, errorMessage)
