/*
 * Maps remote booking trip types to domain trip types. toRemote throws
 * UnsupportedOperationException for every input, so mapFromItem only casts and then throws.
 */
package app.mapper3

import app.model2.BookingInfoItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.BookingTripRemote

class BookingTripTypeMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: BookingInfoItem.Trip.TripType): BookingTripRemote.Type =
        throw UnsupportedOperationException()

    /**
     * This when has no else branch, so FIXED and DYNAMIC cover every remote value. TRAVEL never
     * comes out of this mapping.
     */
    fun toModel(model: BookingTripRemote.Type): BookingInfoItem.Trip.TripType =
        when(model) {
            BookingTripRemote.Type.FIXED -> BookingInfoItem.Trip.TripType.FIXED
            BookingTripRemote.Type.DYNAMIC -> BookingInfoItem.Trip.TripType.DYNAMIC
        }

    override fun mapFromItem(item: SelectableItem) = toRemote(item as BookingInfoItem.Trip.TripType)
}
