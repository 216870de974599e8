/*
 * Copies a remote bus description (plates, model, make, picture) into the app's BusItem; the other
 * entry point casts a SelectableItem to BusItem before converting.
 */
package app.mapper3

import app.model2.BusItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.BusRemote

class BusMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BusItem): BusRemote = throw UnsupportedOperationException()

    fun toDomain(model: BusRemote): BusItem =
        BusItem(
            plates = model.plates,
            model = model.model,
            make = model.make,
            picture = model.picture
        )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BusItem)
}
