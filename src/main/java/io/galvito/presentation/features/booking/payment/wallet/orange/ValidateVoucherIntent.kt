package io.galvito.presentation.features.booking.payment.wallet.orange

import app.state.Named

/**
 * Asks for the entered voucher number to be checked before it is redeemed.
 */
data class ValidateVoucherIntent(val voucher: String) : Named
