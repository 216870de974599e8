/*
 * Turns a remote distance-based fare entry into its domain item, keeping the distance bucket size
 * and converting the cost through the price mapper from ServiceLocator. The remote direction, and
 * so mapFromItem, throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.FareBreakdownItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.FareBreakdownRemote

class DistanceFareMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: FareBreakdownItem.DistanceFareItem): FareBreakdownRemote.DistanceFareRemote =
        throw UnsupportedOperationException()

    fun toDomain(model: FareBreakdownRemote.DistanceFareRemote): FareBreakdownItem.DistanceFareItem {
        return FareBreakdownItem.DistanceFareItem(
            distanceBucketSize = model.distanceBucketSize, cost = ServiceLocator.instance.priceMapper().toDomain(model.cost)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FareBreakdownItem.DistanceFareItem)
}
