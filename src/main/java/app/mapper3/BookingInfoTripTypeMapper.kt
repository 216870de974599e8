/*
 * Converts trip types between the domain BookingInfoItem.Trip.TripType and the cache
 * BookingInfoCache.TripCache.Type. FIXED, DYNAMIC and TRAVEL each map to the constant of the same
 * name, so a cached value reads back unchanged.
 */
package app.mapper3

import app.model2.BookingInfoItem
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache

class BookingInfoTripTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: BookingInfoItem.Trip.TripType): BookingInfoCache.TripCache.Type =
        when (model) {
            BookingInfoItem.Trip.TripType.FIXED -> BookingInfoCache.TripCache.Type.FIXED
            BookingInfoItem.Trip.TripType.DYNAMIC -> BookingInfoCache.TripCache.Type.DYNAMIC
            BookingInfoItem.Trip.TripType.TRAVEL -> BookingInfoCache.TripCache.Type.TRAVEL
        }

    fun toModel(model: BookingInfoCache.TripCache.Type): BookingInfoItem.Trip.TripType =
        when (model) {
            BookingInfoCache.TripCache.Type.FIXED -> BookingInfoItem.Trip.TripType.FIXED
            BookingInfoCache.TripCache.Type.DYNAMIC -> BookingInfoItem.Trip.TripType.DYNAMIC
            BookingInfoCache.TripCache.Type.TRAVEL -> BookingInfoItem.Trip.TripType.TRAVEL
        }

    /**
     * A SelectableItem that is not a TripType fails the cast with ClassCastException before any
     * mapping happens.
     */
    override fun mapFromItem(item: SelectableItem): Any =
        toCache(item as BookingInfoItem.Trip.TripType)
}
