/*
 * Builds a LineItem from LineRemote by copying the line id and converting both the pickup and the
 * dropoff district through the district mapper obtained from ServiceLocator.
 */
package app.mapper3

import app.model2.LineItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.LineRemote

class LineMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: LineItem): LineRemote {
        throw IllegalStateException()
    }

    fun toDomain(model: LineRemote) = LineItem(
        lineId = model.lineId,
        pickupDistrict = ServiceLocator.instance.districtMapper().toDomain(model.pickupDistrict),
        dropoffDistrict = ServiceLocator.instance.districtMapper().toDomain(model.dropoffDistrict)
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as LineItem)
}
