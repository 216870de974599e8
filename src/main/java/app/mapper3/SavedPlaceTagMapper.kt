/*
 * Maps saved place tags HOME, WORK and LOCATION between the domain SavedPlaceTag and the cache
 * TagCacheModel by same-named constant, so a stored tag reads back unchanged.
 * SavedPlaceCacheMapper calls both directions for its tag field.
 */
package app.mapper3

import app.model2.SavedPlaceItem
import app.model2.SelectableItem
import io.galvito.cache.models.SavedPlaceCache

class SavedPlaceTagMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: SavedPlaceItem.SavedPlaceTag) =
        when (model) {
            SavedPlaceItem.SavedPlaceTag.HOME -> SavedPlaceCache.TagCacheModel.HOME
            SavedPlaceItem.SavedPlaceTag.WORK -> SavedPlaceCache.TagCacheModel.WORK
            SavedPlaceItem.SavedPlaceTag.LOCATION -> SavedPlaceCache.TagCacheModel.LOCATION
        }

    fun toModel(model: SavedPlaceCache.TagCacheModel) =
        when (model) {
            SavedPlaceCache.TagCacheModel.HOME -> SavedPlaceItem.SavedPlaceTag.HOME
            SavedPlaceCache.TagCacheModel.WORK -> SavedPlaceItem.SavedPlaceTag.WORK
            SavedPlaceCache.TagCacheModel.LOCATION -> SavedPlaceItem.SavedPlaceTag.LOCATION
        }

    /**
     * A SelectableItem that is not a SavedPlaceTag fails the cast with ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem) = toCache(item as SavedPlaceItem.SavedPlaceTag)
}
