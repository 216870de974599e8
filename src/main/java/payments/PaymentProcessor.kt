/*
 * Processing a payment here only marks the given method as the repository's default payment
 * method.
 */
package payments

import app.data.payment.PaymentRepository
import app.model2.PaymentMethodItem

class PaymentProcessor(
    private val paymentRepo: PaymentRepository
){

    suspend fun processPayment(paymentMethod : PaymentMethodItem){
        paymentRepo.setDefaultPaymentMethod(paymentMethod)
    }
}
