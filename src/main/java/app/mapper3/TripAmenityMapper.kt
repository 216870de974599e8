package app.mapper3

import app.model2.SelectableItem
import app.travel.model2.TripAmenityItem
import io.galvito.remote.api.models.travel.TripAmenityRemote

/**
 * Maps a fare class amenity; name and icon are copied unchanged both ways.
 */
class TripAmenityMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripAmenityItem) = TripAmenityRemote(
        name = model.name,
        icon = model.icon
    )

    fun toDomain(model: TripAmenityRemote) = TripAmenityItem(
        name = model.name,
        icon = model.icon
    )

    /**
     * The cast throws ClassCastException for any item that is not a TripAmenityItem.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripAmenityItem)
}
