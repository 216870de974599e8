/*
 * Maps a booking's remote payment record into BookingItem.PaymentItem, building the price from
 * amount and currency and resolving the payment method through mappers on ServiceLocator, while
 * cardMaskedPan is copied as is. toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.BookingItem
import app.model2.PriceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.MinimizedBookingRemote

class PaymentMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: BookingItem.PaymentItem): MinimizedBookingRemote.PaymentRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: MinimizedBookingRemote.PaymentRemote): BookingItem.PaymentItem {
        return BookingItem.PaymentItem(
            price = PriceItem(
                amount = model.price?.toInt() ?: 0,
                currency = ServiceLocator.instance.getCurrencyCodeMapper().toModel(model.currency)
            ),
            paymentMethod = ServiceLocator.instance.paymentOptionTypeMapper().toDomain(model.method),
            cardMaskedPan = model.cardMaskedPan
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as BookingItem.PaymentItem)
        return value
    }
}
