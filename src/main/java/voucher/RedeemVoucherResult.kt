/*
 * Possible outcomes of a voucher redemption: idle, a redeemed price item, or the error that was
 * thrown.
 */
package voucher

import app.model2.PriceItem
import app.state.Outcome

sealed class RedeemVoucherResult : Outcome {
    object Idle : RedeemVoucherResult()
    data class Success(val price: PriceItem) : RedeemVoucherResult()
    data class Error(val throwable: Throwable) : RedeemVoucherResult()
}
