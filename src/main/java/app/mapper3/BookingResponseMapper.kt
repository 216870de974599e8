/*
 * Turns a BookingResponseRemote into a BookingResponseItem by copying id, the first-booking flag
 * and the payment URL, and by converting price and pickup time through ServiceLocator mappers.
 * toRemote throws UnsupportedOperationException, and mapFromItem delegates to it, so it throws
 * too.
 */
package app.mapper3

import app.model2.BookingResponseItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.BookingResponseRemote

class BookingResponseMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BookingResponseItem): BookingResponseRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: BookingResponseRemote): BookingResponseItem {
        return BookingResponseItem(
            id = model.id,
            isFirstBooking = model.isFirstBooking,
            analyticsPrice = model.analyticsPrice?.let {
                ServiceLocator.instance.price.toDomain(it)
            },
            pickUpTime = model.pickUpTime?.let{
                ServiceLocator.instance.dateTime.toModel(it)
            },
            paymentUrl = model.paymentUrl
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BookingResponseItem)
}
