/*
 * Turns a remote duration-based fare entry into its domain item, keeping the time bucket size and
 * converting the cost through the price mapper from ServiceLocator. The remote direction, and so
 * mapFromItem, throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.FareBreakdownItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.FareBreakdownRemote

class DurationFareMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: FareBreakdownItem.DurationFareItem): FareBreakdownRemote.DurationFareRemote =
        throw UnsupportedOperationException()

    fun toDomain(model: FareBreakdownRemote.DurationFareRemote): FareBreakdownItem.DurationFareItem {
        return FareBreakdownItem.DurationFareItem(
            timeBucketSize = model.timeBucketSize, cost = ServiceLocator.instance.priceMapper().toDomain(model.cost)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FareBreakdownItem.DurationFareItem)
}
