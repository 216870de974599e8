/*
 * Translates the period unit between its domain and remote enums, in both directions.
 */
package app.mapper3

import app.model2.PeriodItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PeriodRemote.PeriodUnitRemote

class PeriodUnitMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PeriodItem.PeriodUnit)

    fun toRemote(model: PeriodItem.PeriodUnit): PeriodUnitRemote {
        // The when has DAYS as its only branch and no else, so adding a unit to either enum stops
        // this from compiling until a branch is added.
        return when (model) {
            PeriodItem.PeriodUnit.DAYS -> PeriodUnitRemote.DAYS
        }
    }

    fun toDomain(model: PeriodUnitRemote): PeriodItem.PeriodUnit {
        return when (model) {
            PeriodUnitRemote.DAYS -> PeriodItem.PeriodUnit.DAYS
        }
    }

}
