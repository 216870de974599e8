package app.mapper3

import app.model2.BusTypeItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.BusTypeRemote

/**
 * This is one of the few mappers that supports both directions, and each one copies the same four
 * fields.
 */
class BusTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BusTypeItem): BusTypeRemote =
        BusTypeRemote(
            id = model.id,
            name = model.name,
            imageUrl = model.imageUrl,
            seatsCount = model.seatsCount
        )

    fun toDomain(model: BusTypeRemote): BusTypeItem =
        BusTypeItem(
            id = model.id,
            name = model.name,
            seatsCount = model.seatsCount,
            imageUrl = model.imageUrl
        )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BusTypeItem)
}
