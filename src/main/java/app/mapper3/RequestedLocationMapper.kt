/*
 * Copies lat, lng and name from a RequestedLocationRemote into a RequestedLocationItem with no
 * conversion. The opposite direction throws UnsupportedOperationException through both toRemote
 * and mapFromItem.
 */
package app.mapper3

import app.model2.RequestedLocationItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.RequestedLocationRemote

class RequestedLocationMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: RequestedLocationItem): RequestedLocationRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: RequestedLocationRemote): RequestedLocationItem = RequestedLocationItem(
        lat = model.lat,
        lng = model.lng,
        name = model.name
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as RequestedLocationItem)
}
