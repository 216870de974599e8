/*
 * Delegates the voucher check to the payment repository.
 */
package usecase

import app.data.payment.PaymentRepository
import app.model2.VoucherValidationItem

/**
 * Checks a wallet voucher number with the server; the answer carries the points the voucher is
 * worth and the hash that redeeming it needs.
 */
class ValidateVoucherUseCase(private val paymentRepository: PaymentRepository) {

    /**
     * The result is what RedeemVoucherUseCase.redeem takes as its voucher.
     */
    suspend fun validate(voucher: String): VoucherValidationItem =
        paymentRepository.validateOrangeVoucher(voucher)
}
