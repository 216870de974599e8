/*
 * Possible outcomes of a voucher validation: idle, a validation item on success, or the error that
 * was thrown.
 */
package voucher

import app.model2.VoucherValidationItem
import app.state.Outcome

sealed class ValidateVoucherResult : Outcome  {
    object Idle : ValidateVoucherResult()
    data class Success(val voucher: VoucherValidationItem) : ValidateVoucherResult()
    data class Error(val throwable: Throwable) : ValidateVoucherResult()
}
