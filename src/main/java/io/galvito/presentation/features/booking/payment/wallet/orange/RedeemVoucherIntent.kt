/*
 * Pairs a voucher with the PIN that verifies its redemption, and is sent as a single action.
 */
package io.galvito.presentation.features.booking.payment.wallet.orange

import app.state.Named
import app.ui.model.VoucherValidationUiModel

data class RedeemVoucherIntent(
    val voucher: VoucherValidationUiModel,
    val verificationPin: String
) : Named
