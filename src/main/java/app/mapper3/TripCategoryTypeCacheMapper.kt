/*
 * Maps trip categories one-to-one between the domain enum and the cache enum in both directions,
 * sending each of the six constants, UNKNOWN included, to its counterpart of the same name. A
 * value that is cached and read back therefore comes out unchanged. mapFromItem casts an item to
 * TripCategory and returns its cache value.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategory
import io.galvito.cache.models.BookingInfoCache

class TripCategoryTypeCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: TripCategory): BookingInfoCache.TripCache.TripCategoryTypeCache {
        // The when is exhaustive with no else branch, so a new domain category fails compilation
        // here until a cache constant exists for it.
        return when (model) {
            TripCategory.REGULAR -> BookingInfoCache.TripCache.TripCategoryTypeCache.REGULAR
            TripCategory.EVENT -> BookingInfoCache.TripCache.TripCategoryTypeCache.EVENT
            TripCategory.TRAVEL -> BookingInfoCache.TripCache.TripCategoryTypeCache.TRAVEL
            TripCategory.BUSINESS -> BookingInfoCache.TripCache.TripCategoryTypeCache.BUSINESS
            TripCategory.CUSTOM -> BookingInfoCache.TripCache.TripCategoryTypeCache.CUSTOM
            TripCategory.UNKNOWN -> BookingInfoCache.TripCache.TripCategoryTypeCache.UNKNOWN
        }
    }

    fun toDomain(model: BookingInfoCache.TripCache.TripCategoryTypeCache): TripCategory {
        // Reading back mirrors toCache: for example, TRAVEL is cached as TRAVEL and read back as
        // TripCategory.TRAVEL.
        return when (model) {
            BookingInfoCache.TripCache.TripCategoryTypeCache.REGULAR -> TripCategory.REGULAR
            BookingInfoCache.TripCache.TripCategoryTypeCache.EVENT -> TripCategory.EVENT
            BookingInfoCache.TripCache.TripCategoryTypeCache.TRAVEL -> TripCategory.TRAVEL
            BookingInfoCache.TripCache.TripCategoryTypeCache.BUSINESS -> TripCategory.BUSINESS
            BookingInfoCache.TripCache.TripCategoryTypeCache.CUSTOM -> TripCategory.CUSTOM
            BookingInfoCache.TripCache.TripCategoryTypeCache.UNKNOWN -> TripCategory.UNKNOWN
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as TripCategory)
}
