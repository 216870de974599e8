/*
 * Converts the trip type between the domain enum and its cache enum, pairing each constant with
 * the one of the same name, so FIXED, DYNAMIC and TRAVEL survive a cache round trip.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Trip.TripType
import io.galvito.cache.models.TripTypeCache

class TripTypeCacheMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as TripType)

    fun toCache(model: TripType): TripTypeCache {
        return when (model) {
            TripType.FIXED -> TripTypeCache.FIXED
            TripType.DYNAMIC -> TripTypeCache.DYNAMIC
            TripType.TRAVEL -> TripTypeCache.TRAVEL
        }
    }

    fun toDomain(model: TripTypeCache): TripType {
        return when (model) {
            TripTypeCache.FIXED -> TripType.FIXED
            TripTypeCache.DYNAMIC -> TripType.DYNAMIC
            TripTypeCache.TRAVEL -> TripType.TRAVEL
        }
    }

}
