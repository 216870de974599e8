/*
 * Wraps the value of a remote flat fee in a domain FlatFeeItem.
 */
package app.mapper3

import app.model2.FlatFeeItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.FlatFeeRemote

class FlatFeeMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FlatFeeItem)

    fun toRemote(model: FlatFeeItem): FlatFeeRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: FlatFeeRemote): FlatFeeItem {
        // The value is passed by position as the first constructor argument rather than by name.
        return FlatFeeItem(
            model.value
        )
    }

}
