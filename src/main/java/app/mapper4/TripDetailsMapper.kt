/*
 * Maps a reservation item to the reservation details UI model, converting direction and shift time
 * through the shared mappers.
 */
package app.mapper4

import app.model2.ReservationItem
import app.ui.model.ReservationUiModel

class TripDetailsMapper : Mapper<ReservationItem, ReservationUiModel.ReservationDetailsUiModel> {
    fun toDomain(model: ReservationUiModel.ReservationDetailsUiModel): ReservationItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: ReservationItem): ReservationUiModel.ReservationDetailsUiModel {
        // Inside run, the item's properties are read without a prefix. The arguments are
        // positional, so their order must match the details model constructor.
        return model.run {
            ReservationUiModel.ReservationDetailsUiModel(
                id,
                pickUpText,
                dropOffText,
                Mappers.directionMapper.toDomain(direction),
                Mappers.dateTimeMapper.toModel(shiftTime)
            )
        }
    }

}
