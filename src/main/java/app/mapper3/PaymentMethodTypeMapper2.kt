package app.mapper3

import app.model2.PaymentMethodItem
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache.ReceiptCache.PaymentMethodTypeCache

class PaymentMethodTypeMapper2 : ItemMapper<SelectableItem, Any> {

    /**
     * The result is the cache type, not a remote type; for example WALLET falls to the else branch
     * and throws, while CARD becomes PaymentMethodTypeCache.CARD.
     */
    fun toRemote(model: PaymentMethodItem.PaymentMethodType): PaymentMethodTypeCache =
        when (model) {
            PaymentMethodItem.PaymentMethodType.CASH -> PaymentMethodTypeCache.CASH
            PaymentMethodItem.PaymentMethodType.CARD -> PaymentMethodTypeCache.CARD
            PaymentMethodItem.PaymentMethodType.FAWRY -> PaymentMethodTypeCache.FAWRY
            PaymentMethodItem.PaymentMethodType.MPESA -> PaymentMethodTypeCache.MPESA
            else -> throw IllegalArgumentException("Payment method isn't supported")
        }

    /**
     * This when has no else branch, so every cache value must be listed here for the code to
     * compile.
     */
    fun toDomain(model: PaymentMethodTypeCache): PaymentMethodItem.PaymentMethodType =
        when (model) {
            PaymentMethodTypeCache.CASH -> PaymentMethodItem.PaymentMethodType.CASH
            PaymentMethodTypeCache.CARD -> PaymentMethodItem.PaymentMethodType.CARD
            PaymentMethodTypeCache.FAWRY -> PaymentMethodItem.PaymentMethodType.FAWRY
            PaymentMethodTypeCache.MPESA -> PaymentMethodItem.PaymentMethodType.MPESA
        }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PaymentMethodItem.PaymentMethodType)
}
