/*
 * Builds a FareBreakdownItem from the remote fare breakdown by handing its base, distance and
 * duration parts to the matching mappers held by the shared ServiceLocator, while the surcharge is
 * copied as is.
 */
package app.mapper3

import app.model2.FareBreakdownItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.FareBreakdownRemote

class FareBreakdownMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: FareBreakdownItem): FareBreakdownRemote = throw UnsupportedOperationException()

    fun toDomain(model: FareBreakdownRemote): FareBreakdownItem {
        // The locator is read once per call and reused for all three nested conversions.
        val serviceLocator = ServiceLocator.Companion.instance
        return FareBreakdownItem(
            baseFare = serviceLocator.baseFareMapper.toDomain(model.baseFare),
            distanceFare = serviceLocator.distanceFareMapper.toDomain(model.distanceFare),
            durationFare = serviceLocator.durationFareMapper.toDomain(model.durationFare),
            surcharge = model.surcharge
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FareBreakdownItem)
}
