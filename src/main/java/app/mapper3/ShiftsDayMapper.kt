/*
 * Builds a day of shifts from its remote form, converting the date with the date-time mapper and
 * each shift with the shift mapper while keeping list order. toRemote and mapFromItem throw
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.ShiftsDayItem
import io.galvito.remote.api.models.ShiftsDayRemote

class ShiftsDayMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: ShiftsDayItem): ShiftsDayRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: ShiftsDayRemote): ShiftsDayItem {
        return ShiftsDayItem(
            date = ServiceLocator.instance.dateTimeMapper().toModel(model.date),
            shifts = model.shifts.map { ServiceLocator.instance.shiftMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as ShiftsDayItem)
    }
}
