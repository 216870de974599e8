/*
 * Converts trip category info between the domain item and its cache form in both directions. The
 * category type goes through the trip category type cache mapper from ServiceLocator, and the
 * service category is copied as is.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategoryInfoItem
import io.galvito.cache.models.BookingInfoCache

class TripCategoryInfoCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: TripCategoryInfoItem): BookingInfoCache.TripCache.TripCategoryInfoCache {
        return BookingInfoCache.TripCache.TripCategoryInfoCache(
            tripCategoryTypeCache = ServiceLocator.instance.tripCategoryTypeCacheMapper().toCache(model.tripCategoryType),
            serviceCategoryTypeCache = model.serviceCategoryType
        )
    }

    fun toDomain(model: BookingInfoCache.TripCache.TripCategoryInfoCache): TripCategoryInfoItem {
        // The domain item is built by position, with the category type first and the service
        // category second.
        return TripCategoryInfoItem(
            ServiceLocator.instance.tripCategoryTypeCacheMapper().toDomain(model.tripCategoryTypeCache),
            model.serviceCategoryTypeCache
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as TripCategoryInfoItem)
}
