/*
 * Converts pickup and drop-off cities into their UI form. Both values are handed to the UI
 * constructor by position, pickup first, then dropOff.
 */
package app.mapping

import app.mapper4.Mapper
import app.seating.PickupDropOffCitiesUIModel
import app.travel.model2.PickupDropOffCitiesItem

class PairMapper : Mapper<PickupDropOffCitiesUIModel, PickupDropOffCitiesItem> {
    fun toDomain(model: PickupDropOffCitiesUIModel): PickupDropOffCitiesItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PickupDropOffCitiesItem): PickupDropOffCitiesUIModel {
        return PickupDropOffCitiesUIModel(model.pickup, model.dropOff)
    }
}
