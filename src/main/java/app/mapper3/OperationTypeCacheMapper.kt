/*
 * Converts CityItem.OperationType to and from the cached OperationTypeCache, pairing REGULAR and
 * BUSINESS each with its namesake, so a round trip gives back the same value. mapFromItem gives
 * the cache form.
 */
package app.mapper3

import app.model2.CityItem
import app.model2.SelectableItem
import io.galvito.cache.models.UserInfoCache.CityCache.OperationTypeCache

class OperationTypeCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: CityItem.OperationType): OperationTypeCache {
        return when (model) {
            CityItem.OperationType.REGULAR -> OperationTypeCache.REGULAR
            CityItem.OperationType.BUSINESS -> OperationTypeCache.BUSINESS
        }
    }

    fun toDomain(model: OperationTypeCache): CityItem.OperationType {
        // A new OperationTypeCache constant needs a branch here, and a new CityItem.OperationType
        // constant needs one in toCache; otherwise compilation fails.
        return when (model) {
            OperationTypeCache.REGULAR -> CityItem.OperationType.REGULAR
            OperationTypeCache.BUSINESS -> CityItem.OperationType.BUSINESS
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as CityItem.OperationType)
}
