/*
 * Removes a saved non-cash payment method through the payment repository.
 */
package app.payment3

import app.data.payment.PaymentRepository
import app.model2.PaymentMethodItem

class PaymentMethodDeleter internal constructor(private val paymentRepo : PaymentRepository) {

    suspend fun deletePaymentMethod(item : PaymentMethodItem) {
        // Cash items are rejected with an exception before the repository is reached.
        if (item.type == PaymentMethodItem.PaymentMethodType.CASH) throw UnsupportedOperationException("You can't delete cash method")
        // Non-cash items must carry a cardId; a null one throws before removal.
        paymentRepo.removePaymentMethod(item.cardId!!)
    }
}
