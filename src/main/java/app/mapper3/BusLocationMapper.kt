/*
 * Converts bus position data received from the remote API into the app's ride-update location item
 * by copying latitude, longitude, bearing and update time field for field.
 */
package app.mapper3

import app.model2.RideUpdateItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.TripUpdateRemote

class BusLocationMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: RideUpdateItem.BusUpdateItem.BusLocationItem): TripUpdateRemote.BusUpdateRemote.BusLocationRemote =
        throw UnsupportedOperationException()

    fun toDomain(model: TripUpdateRemote.BusUpdateRemote.BusLocationRemote): RideUpdateItem.BusUpdateItem.BusLocationItem =
        RideUpdateItem.BusUpdateItem.BusLocationItem(
            lat = model.lat,
            lng = model.lng,
            bearing = model.bearing,
            updatedAt = model.updatedAt
        )

    /**
     * The item is cast to the location item first, so any other SelectableItem fails with
     * ClassCastException before conversion starts.
     */
    override fun mapFromItem(item: SelectableItem): Any =
        toRemote(item as RideUpdateItem.BusUpdateItem.BusLocationItem)
}
