/*
 * Wraps the remote pickup and drop-off values in a PickupDropOffCitiesItem without changing them.
 * toRemote always throws, so mapFromItem throws too after casting the item.
 */
package travel.remote.mapper

import app.model2.SelectableItem
import app.travel.model2.PickupDropOffCitiesItem
import io.galvito.remote.api.models.travel.PickupDropOffCitiesRemote
import app.mapper3.ItemMapper

class PickupDropOffCitiesMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PickupDropOffCitiesItem): PickupDropOffCitiesRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PickupDropOffCitiesRemote): PickupDropOffCitiesItem {
        // Both fields are passed through as they are, with no filtering or sorting.
        return PickupDropOffCitiesItem(
            pickup = model.pickup,
            dropOff = model.dropOff,
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as PickupDropOffCitiesItem)
    }
}
