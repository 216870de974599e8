/*
 * Builds a ShiftDay from a day item: the date goes through the date-time mapper and every shift
 * through the shift mapper.
 */
package app.mapper4

import app.model2.ShiftsDayItem
import app.ui.model.ShiftDay
import app.ui.model.UiModel

class ReservationMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ShiftDay)
    }

    fun toRemote(model: ShiftDay): ShiftsDayItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: ShiftsDayItem): ShiftDay {
        // isToday is set to false for every day built here and is not derived from the date.
        return ShiftDay(
            date = ApiMapper.dateTimeMapper().toModel(model.date),
            shifts = model.shifts.map { ApiMapper.shiftMapper().toDomain(it) },
            isToday = false,
            shouldShowDeadlineBanner = model.shouldShowDeadlineBanner
        )
    }
}
