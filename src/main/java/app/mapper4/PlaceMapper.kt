/*
 * Builds the UI model for a reservations day from its domain item by converting the day's date
 * with the date-time mapper from ServiceLocator.
 */
package app.mapper4

import app.model2.ReservationsDay
import app.ui.model.ReservationUiModel
import app.ui.model.UiModel

class PlaceMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as ReservationUiModel.ReservationsDayUiModel)

    fun toDomain(model: ReservationUiModel.ReservationsDayUiModel): ReservationsDay {
        throw UnsupportedOperationException()
    }

    fun toModel(model: ReservationsDay): ReservationUiModel.ReservationsDayUiModel {
        return ReservationUiModel.ReservationsDayUiModel(
            ServiceLocator.dateTimeMapper().toModel(model.date)
        )
    }
}
