/*
 * Passes a payment id, which may be null, to the repository's card authorization.
 */
package app.payment

import app.data.payment.PaymentRepository

class PaymentInteractor(private val paymentRepo: PaymentRepository) {
    suspend fun fetchPayment(paymentId: String?) = paymentRepo.authorizeCard(paymentId)
}
