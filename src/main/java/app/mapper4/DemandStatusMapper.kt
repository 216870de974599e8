/*
 * Converts bus capacity in both directions. The availability status maps one to one onto the
 * same-named demand constant, and the available seat count is copied unchanged, so a round trip
 * returns an equal status and count.
 */
package app.mapper4

import app.model2.AvailabilityStatus
import app.model2.BusCapacityItem
import app.ui.model.BusCapacityUiModel
import app.ui.model.TripDemand

class DemandStatusMapper : Mapper<BusCapacityItem, BusCapacityUiModel> {
    fun toDomain(model: BusCapacityUiModel): BusCapacityItem {
        // Exhaustive when blocks in both directions force an update here whenever either enum
        // gains a constant.
        val status = when (model.status) {
            TripDemand.HIGH_DEMAND -> AvailabilityStatus.HIGH_DEMAND
            TripDemand.FULLY_BOOKED -> AvailabilityStatus.FULLY_BOOKED
            TripDemand.VACANT -> AvailabilityStatus.VACANT
        }
        return BusCapacityItem(status, model.availableSeats)
    }

    fun toModel(model: BusCapacityItem): BusCapacityUiModel {
        val status = when (model.status) {
            AvailabilityStatus.HIGH_DEMAND -> TripDemand.HIGH_DEMAND
            AvailabilityStatus.FULLY_BOOKED -> TripDemand.FULLY_BOOKED
            AvailabilityStatus.VACANT -> TripDemand.VACANT
        }
        return BusCapacityUiModel(status, model.availableSeats)
    }

}
