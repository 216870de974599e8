/*
 * Converts saved places between SavedPlaceItem and SavedPlaceCache. It copies id, coordinates,
 * alias and address, and translates the tag in both directions through SavedPlaceTagMapper.
 * mapFromItem caches a selected place.
 */
package app.mapper3

import app.model2.SavedPlaceItem
import app.model2.SelectableItem
import io.galvito.cache.models.SavedPlaceCache

class SavedPlaceCacheMapper : ItemMapper<SelectableItem, Any> {

    /**
     * The arguments are positional, so their order must match the SavedPlaceCache constructor. If
     * lat and lng share a type, swapping them would still compile.
     */
    fun toCache(model: SavedPlaceItem) =
        SavedPlaceCache(
            model.id,
            model.lat,
            model.lng,
            model.alias,
            model.address,
            ServiceLocator.instance.savedPlaceTagMapper().toCache(
                model.tag
            )
        )

    fun toModel(model: SavedPlaceCache) =
        SavedPlaceItem(
            model.id,
            model.lat,
            model.lng,
            model.alias,
            model.address,
            ServiceLocator.instance.savedPlaceTagMapper().toModel(
                model.tag
            )
        )


    override fun mapFromItem(item: SelectableItem) = toCache(item as SavedPlaceItem)
}
