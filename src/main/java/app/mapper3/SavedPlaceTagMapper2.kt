/*
 * Maps saved place tags one-to-one between the domain enum and the remote enum, with HOME, WORK
 * and LOCATION each going to the constant of the same name. The saved place mapper and the update
 * request mapper both use it.
 */
package app.mapper3

import app.model2.SavedPlaceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.SavedPlaceRemote

class SavedPlaceTagMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SavedPlaceItem.SavedPlaceTag): SavedPlaceRemote.Tag {
        // The when is exhaustive, so a new domain tag breaks compilation here until it has a
        // remote counterpart.
        return when (model) {
            SavedPlaceItem.SavedPlaceTag.HOME -> SavedPlaceRemote.Tag.HOME
            SavedPlaceItem.SavedPlaceTag.WORK -> SavedPlaceRemote.Tag.WORK
            SavedPlaceItem.SavedPlaceTag.LOCATION -> SavedPlaceRemote.Tag.LOCATION
        }
    }

    fun toDomain(model: SavedPlaceRemote.Tag): SavedPlaceItem.SavedPlaceTag {
        return when (model) {
            SavedPlaceRemote.Tag.HOME -> SavedPlaceItem.SavedPlaceTag.HOME
            SavedPlaceRemote.Tag.WORK -> SavedPlaceItem.SavedPlaceTag.WORK
            SavedPlaceRemote.Tag.LOCATION -> SavedPlaceItem.SavedPlaceTag.LOCATION
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SavedPlaceItem.SavedPlaceTag)
}
