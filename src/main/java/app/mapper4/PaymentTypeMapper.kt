/*
 * Maps PaymentMethod MPESA and CARD to the same-named SavedPaymentType constants; the when has no
 * else branch.
 */
package app.mapper4

import app.model2.SavedPaymentType
import app.payment2.PaymentMethod

class PaymentTypeMapper:Mapper<PaymentMethod, SavedPaymentType> {
    fun toDto(model: PaymentMethod): SavedPaymentType {
        return when (model) {
            PaymentMethod.MPESA -> SavedPaymentType.MPESA
            PaymentMethod.CARD -> SavedPaymentType.CARD
        }
    }
}
