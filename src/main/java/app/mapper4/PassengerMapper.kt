/*
 * Builds a BusUpdateUiModel from a remote bus update by copying the ride id and converting the bus
 * location through the mapper from ServiceLocator. The UI-to-remote direction throws
 * UnsupportedOperationException.
 */
package app.mapper4

import app.model2.RideUpdateItem
import app.ui.model.BusUpdateUiModel
import app.ui.model.UiModel

class PassengerMapper : Mapper<BusUpdateUiModel, RideUpdateItem.BusUpdateItem> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as BusUpdateUiModel)
    }

    fun toRemote(model: BusUpdateUiModel): RideUpdateItem.BusUpdateItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: RideUpdateItem.BusUpdateItem) = BusUpdateUiModel(
        rideId = model.rideId,
        busLocation = ServiceLocator.busLocationMapper().toModel(model.busLocation)
    )
}
