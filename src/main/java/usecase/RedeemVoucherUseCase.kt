/*
 * Hands the redemption straight to the payment repository.
 */
package usecase

import app.data.payment.PaymentRepository
import app.model2.PriceItem
import app.model2.VoucherValidationItem

/**
 * Redeems a validated voucher with the pin the rider entered; the answer is the points credited.
 */
class RedeemVoucherUseCase(private val paymentRepository: PaymentRepository) {

    /**
     * Takes the VoucherValidationItem that ValidateVoucherUseCase.validate returns, so validating
     * comes before redeeming.
     */
    suspend fun redeem(voucher: VoucherValidationItem, verificationPin: String): PriceItem =
        paymentRepository.redeemOrangeVoucher(voucher, verificationPin)
}
