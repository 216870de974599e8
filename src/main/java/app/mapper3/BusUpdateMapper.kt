/*
 * Converts a remote bus update into the domain BusUpdateItem: the ride id is copied unchanged, and
 * the location goes through the bus location mapper taken from the shared ServiceLocator instance.
 */
package app.mapper3

import app.model2.RideUpdateItem.BusUpdateItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.TripUpdateRemote.BusUpdateRemote

class BusUpdateMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BusUpdateItem)

    fun toRemote(model: BusUpdateItem): BusUpdateRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: BusUpdateRemote): BusUpdateItem {
        return BusUpdateItem(
            rideId = model.rideId,
            busLocation = ServiceLocator.instance.busLocationMapper().toDomain(model.location)
        )
    }

}
