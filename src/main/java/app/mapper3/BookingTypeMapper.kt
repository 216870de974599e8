/*
 * Converts booking types from the remote enum to the domain enum, mapping each of FIXED, DYNAMIC
 * and AGGREGATOR to the constant of the same name. toRemote, and so mapFromItem, throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.BookingItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.MinimizedBookingRemote

class BookingTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BookingItem.BookingType): MinimizedBookingRemote.BookingType = throw UnsupportedOperationException()

    /**
     * The when is exhaustive over the remote enum, so a new remote booking type stops compilation
     * here until it is mapped.
     */
    fun toDomain(model: MinimizedBookingRemote.BookingType): BookingItem.BookingType = when (model) {
        MinimizedBookingRemote.BookingType.FIXED -> BookingItem.BookingType.FIXED
        MinimizedBookingRemote.BookingType.DYNAMIC -> BookingItem.BookingType.DYNAMIC
        MinimizedBookingRemote.BookingType.AGGREGATOR -> BookingItem.BookingType.AGGREGATOR
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BookingItem.BookingType)
}
