/*
 * Converts map bounds between the domain model and its cache form in both directions. Each corner,
 * northeast and southwest, goes through the location cache mapper from ServiceLocator. mapFromItem
 * casts a generic item to Bounds and returns its cache form.
 */
package app.mapper3

import app.model2.Bounds
import app.model2.SelectableItem
import io.galvito.cache.models.BoundsCache

class BoundsCacheMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: Bounds): BoundsCache {
        return BoundsCache(
            northeast = ServiceLocator.instance.locationCacheMapper().toLocationCache(model.northeast),
            southwest = ServiceLocator.instance.locationCacheMapper().toLocationCache(model.southwest)
        )
    }

    fun toDomain(model: BoundsCache): Bounds {
        return Bounds(
            northeast = ServiceLocator.instance.locationCacheMapper().toLocationModel(model.northeast),
            southwest = ServiceLocator.instance.locationCacheMapper().toLocationModel(model.southwest)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Bounds)
}
