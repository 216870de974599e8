/*
 * Builds a ShiftUiModel from a ShiftItem, copying the id and reservation fields and converting
 * times through the shared date-time mapper.
 */
package app.mapper4

import app.model2.ShiftItem
import app.ui.model.ShiftUiModel
import app.ui.model.UiModel

class ContactPointMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ShiftUiModel)
    }

    fun toRemote(model: ShiftUiModel): ShiftItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: ShiftItem): ShiftUiModel {
        return ShiftUiModel(
            id = model.id,
            time = ApiMapper.dateTimeMapper().toModel(model.time),
            isReserved = model.isReserved,
            reservationId = model.reservationId,
            deadline =
                model.deadline?.let {
                    // A shift without a deadline keeps a null deadline instead of being passed to
                    // the date-time mapper.
                    ApiMapper.dateTimeMapper().toModel(it)
                }
        )
    }
}
