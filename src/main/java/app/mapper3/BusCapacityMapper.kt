/*
 * Translates bus seat availability between the app's BusCapacityItem and the remote
 * BusCapacityRemote in both directions, passing availableSeats through unchanged. The status enums
 * are paired constant by constant, and mapFromItem casts its item to BusCapacityItem before
 * calling toRemote.
 */
package app.mapper3

import app.model2.AvailabilityStatus
import app.model2.BusCapacityItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.BusCapacityRemote
import io.galvito.remote.api.models.BusCapacityStatusRemote

class BusCapacityMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: BusCapacityItem): BusCapacityRemote {
        return BusCapacityRemote(
            status = when (model.status) {
                AvailabilityStatus.HIGH_DEMAND -> BusCapacityStatusRemote.HIGH_DEMAND
                AvailabilityStatus.FULLY_BOOKED -> BusCapacityStatusRemote.FULLY_BOOKED
                AvailabilityStatus.VACANT -> BusCapacityStatusRemote.VACANT
            },
            availableSeats = model.availableSeats
        )
    }

    fun toModel(model: BusCapacityRemote): BusCapacityItem {
        return BusCapacityItem(
            status = when (model.status) {
                BusCapacityStatusRemote.HIGH_DEMAND -> AvailabilityStatus.HIGH_DEMAND
                BusCapacityStatusRemote.FULLY_BOOKED -> AvailabilityStatus.FULLY_BOOKED
                BusCapacityStatusRemote.VACANT -> AvailabilityStatus.VACANT
            },
            availableSeats = model.availableSeats
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as BusCapacityItem)
        return value
    }
}
