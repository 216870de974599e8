package app.booking.confirm

import app.ui.model.UserDebtUiModel

/**
 * Payload of the user debt view: the debt the confirm screen shows before booking.
 */
data class VoucherDetails(val userDebt: UserDebtUiModel)
