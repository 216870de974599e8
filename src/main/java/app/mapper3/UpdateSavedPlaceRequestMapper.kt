/*
 * Builds the request body for updating a saved place from the domain item, copying coordinates,
 * alias and address and translating the tag. Unlike the full remote form, the request does not
 * carry the id.
 */
package app.mapper3

import app.model2.SavedPlaceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.requests.UpdateSavedPlaceRequest

class UpdateSavedPlaceRequestMapper : ItemMapper<SelectableItem, Any> {

    fun toRequest(model: SavedPlaceItem): UpdateSavedPlaceRequest {
        return UpdateSavedPlaceRequest(
            lat = model.lat,
            lng = model.lng,
            alias = model.alias,
            address = model.address,
            tag = SavedPlaceTagMapper2().toRemote(model.tag)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRequest(item as SavedPlaceItem)
}
