/*
 * Maps a trip stop type onto the UI delivery mode of the same name: PICKUP, DROPOFF or BOTH. The
 * when is exhaustive, so a new TripStopType constant needs a branch here before the code compiles.
 */
package app.mapper4

import app.model2.TripStopType
import app.ui.model.DeliveryModeModel

class DeliveryModeMapper : Mapper<TripStopType, DeliveryModeModel> {

    fun convert(model: DeliveryModeModel): TripStopType = toData(model)

    fun toData(model: DeliveryModeModel): TripStopType {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripStopType): DeliveryModeModel =
        when (model) {
            TripStopType.PICKUP -> DeliveryModeModel.PICKUP
            TripStopType.DROPOFF -> DeliveryModeModel.DROPOFF
            TripStopType.BOTH -> DeliveryModeModel.BOTH
        }
}
