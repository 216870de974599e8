/*
 * Builds a NamedLocationItem from StationRemote, copying id and name and converting the location
 * through the location mapper from ServiceLocator, so stations appear in the domain as named
 * locations.
 */
package app.mapper3

import app.model2.NamedLocationItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.StationRemote

class StationMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: NamedLocationItem): StationRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: StationRemote) = NamedLocationItem(
        id = model.id,
        name = model.name,
        location = ServiceLocator.instance.locationMapper().toLocationModel(model.location)
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as NamedLocationItem)
}
