/*
 * Converts a remote period into a PeriodItem made of a unit and an amount.
 */
package app.mapper3

import app.model2.PeriodItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PeriodRemote

class PeriodMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PeriodItem)

    fun toRemote(model: PeriodItem): PeriodRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PeriodRemote): PeriodItem {
        // The unit goes through a new PeriodUnitMapper instead of one from ServiceLocator, and the
        // amount is copied unchanged.
        return PeriodItem(
            unit = PeriodUnitMapper().toDomain(model.unit),
            amount = model.amount
        )
    }

}
