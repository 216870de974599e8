/*
 * Builds a domain district item from the remote one by copying its name. toRemote throws
 * IllegalStateException, so mapFromItem never returns a value.
 */
package app.mapper3

import app.model2.LineItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.LineRemote

class DistrictMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: LineItem.DistrictItem): LineRemote.DistrictRemote = throw IllegalStateException()

    fun toDomain(model: LineRemote.DistrictRemote): LineItem.DistrictItem {
        return LineItem.DistrictItem(
            name = model.name
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as LineItem.DistrictItem)
}
