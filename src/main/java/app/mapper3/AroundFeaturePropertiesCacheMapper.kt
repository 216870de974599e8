/*
 * Converts trip options between the domain TripOptionsItem and the cached
 * AroundFeaturePropertiesCache in both directions, copying the enabled flag and mapping each trip
 * type through tripTypeCacheMapper. Both methods run with ServiceLocator.instance as receiver,
 * which lets them name their nested mappers unqualified. mapFromItem only takes the
 * domain-to-cache path.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripOptionsItem
import io.galvito.cache.models.AroundFeaturePropertiesCache

class AroundFeaturePropertiesCacheMapper: ItemMapper<SelectableItem, Any> {
    fun toAroundFeaturePropertiesCache(model: TripOptionsItem): AroundFeaturePropertiesCache = ServiceLocator.instance.run {
        AroundFeaturePropertiesCache(
            isEnabled = model.value,
            options = model.options?.let { options ->
                AroundFeaturePropertiesCache.Options(
                    tripTypes = options.tripTypes!!.map { tripTypeCacheMapper.toCache(it) }
                )
            }
        )
    }

    fun toAroundFeaturePropertiesModel(model: AroundFeaturePropertiesCache): TripOptionsItem = ServiceLocator.instance.run {
        TripOptionsItem(
            enabled = model.isEnabled,
            options = model.options?.let { options ->
                TripOptionsItem.Options(
                    tripTypes = options.tripTypes.map { tripTypeCacheMapper.toDomain(it) }
                )
            }
        )
    }

    /**
     * Any SelectableItem that is not a TripOptionsItem fails the cast with ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toAroundFeaturePropertiesCache(item as TripOptionsItem)
    }
}
