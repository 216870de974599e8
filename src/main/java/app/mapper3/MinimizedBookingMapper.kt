/*
 * Produces a compact BookingItem from MinimizedBookingRemote, mapping payment, booking type, ride
 * category and pickup time through ServiceLocator mappers and keeping only the two station names.
 * toRemote throws UnsupportedOperationException, so mapFromItem does too.
 */
package app.mapper3

import app.model2.BookingItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.MinimizedBookingRemote

class MinimizedBookingMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BookingItem): MinimizedBookingRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: MinimizedBookingRemote): BookingItem = BookingItem(
        id = model.id,
        payment = ServiceLocator.instance.payment.toModel(model.payment),
        type = ServiceLocator.instance.bookingType.toDomain(model.type),
        tripCategoryInfo = model.rideCategoryInfo?.let{
            ServiceLocator.instance.rideCategoryInfo.toDomain(it)
        },
        pickupTime = model.pickupTime.toOffsetBasedDateTime().let {
            ServiceLocator.instance.dateTime.toModel(it)
        },
        status = model.status,
        lineNumber = model.lineNumber,
        pickupStationName = model.pickupStation.name,
        dropoffStationName = model.dropoffStation.name
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BookingItem)
}
