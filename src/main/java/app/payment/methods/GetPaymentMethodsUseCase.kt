/*
 * Passes the payment repository's list through unchanged, with no filtering, caching or mapping of
 * its own.
 */
package app.payment.methods

import app.data.payment.PaymentRepository
import app.model2.PaymentMethodItem

/**
 * The rider's payment methods as the server lists them (cash, cards and the other methods).
 */
class GetPaymentMethodsUseCase(private val paymentRepo: PaymentRepository) {

    suspend fun execute(): List<PaymentMethodItem> = paymentRepo.getPaymentMethods()
}
