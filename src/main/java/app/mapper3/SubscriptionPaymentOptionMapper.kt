/*
 * Maps the remote subscription payment option type to the domain payment type, sending each of the
 * five remote constants to the domain constant of the same name. The domain-to-remote direction
 * throws UnsupportedOperationException, as does mapFromItem through it.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SubscriptionDataItem
import io.galvito.remote.api.models.SubscriptionDataRemote

class SubscriptionPaymentOptionMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: SubscriptionDataItem.SubscriptionPaymentType): SubscriptionDataRemote.PaymentOptionTypeRemote =
        throw UnsupportedOperationException()

    fun toDomain(model: SubscriptionDataRemote.PaymentOptionTypeRemote): SubscriptionDataItem.SubscriptionPaymentType {
        // The when covers every remote constant with no else branch, so a new remote option fails
        // compilation here. For example, CARD maps to SubscriptionPaymentType.CARD.
        return when (model) {
            SubscriptionDataRemote.PaymentOptionTypeRemote.CARD -> SubscriptionDataItem.SubscriptionPaymentType.CARD
            SubscriptionDataRemote.PaymentOptionTypeRemote.CASH -> SubscriptionDataItem.SubscriptionPaymentType.CASH
            SubscriptionDataRemote.PaymentOptionTypeRemote.FAWRY -> SubscriptionDataItem.SubscriptionPaymentType.FAWRY
            SubscriptionDataRemote.PaymentOptionTypeRemote.MPESA -> SubscriptionDataItem.SubscriptionPaymentType.MPESA
            SubscriptionDataRemote.PaymentOptionTypeRemote.OTHER -> SubscriptionDataItem.SubscriptionPaymentType.OTHER
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SubscriptionDataItem.SubscriptionPaymentType)
}
