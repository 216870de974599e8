/*
 * Converts saved places between domain and remote forms in both directions. Id, coordinates, alias
 * and address are copied, and the tag is translated by a new SavedPlaceTagMapper2 on each call.
 * mapFromItem casts to SavedPlaceItem and returns the remote form.
 */
package app.mapper3

import app.model2.SavedPlaceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.SavedPlaceRemote

class SavedPlaceMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SavedPlaceItem): SavedPlaceRemote {
        return SavedPlaceRemote(
            id = model.id,
            lat = model.lat,
            lng = model.lng,
            alias = model.alias,
            address = model.address,
            tag = SavedPlaceTagMapper2().toRemote(model.tag)
        )
    }

    fun toDomain(model: SavedPlaceRemote): SavedPlaceItem {
        return SavedPlaceItem(
            id = model.id,
            lat = model.lat,
            lng = model.lng,
            alias = model.alias,
            address = model.address,
            tag = SavedPlaceTagMapper2().toDomain(model.tag)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SavedPlaceItem)
}
