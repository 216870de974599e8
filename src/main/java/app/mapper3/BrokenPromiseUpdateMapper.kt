/*
 * Converts broken-promise ride updates between the app model and the remote trip-update type,
 * carrying only the ride id across. mapFromItem is the ItemMapper entry point: it casts the
 * generic item to BrokenPromiseUpdateItem, so any other item type throws ClassCastException, and
 * returns toRemote's result.
 */
package app.mapper3

import app.model2.RideUpdateItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.TripUpdateRemote

class BrokenPromiseUpdateMapper : ItemMapper<SelectableItem, Any> {
        fun toRemote(model: RideUpdateItem.BrokenPromiseUpdateItem): TripUpdateRemote.BrokenPromiseUpdateRemote {
            return TripUpdateRemote.BrokenPromiseUpdateRemote(
                model.rideId
            )
        }
        fun toModel(model: TripUpdateRemote.BrokenPromiseUpdateRemote): RideUpdateItem.BrokenPromiseUpdateItem {
            return RideUpdateItem.BrokenPromiseUpdateItem(
                rideId = model.rideId
            )
        }

        override fun mapFromItem(item: SelectableItem): Any {
            val value = toRemote(item as RideUpdateItem.BrokenPromiseUpdateItem)
            return value
        }
}
