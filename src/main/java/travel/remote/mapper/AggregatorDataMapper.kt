/*
 * Maps remote aggregator data to a SingleEntity by copying only its name. The other direction
 * always throws UnsupportedOperationException, so the remote side of this mapper is not usable.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.model2.SelectableItem
import app.travel.model2.SingleEntity
import io.galvito.remote.api.models.travel.AggregatorDataRemote

class AggregatorDataMapper: ItemMapper<SelectableItem, Any> {
    fun toRemote(model: SingleEntity): AggregatorDataRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: AggregatorDataRemote): SingleEntity {
        return SingleEntity(
            name = model.name,
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        // An item that is not a SingleEntity fails with ClassCastException before toRemote is
        // reached.
        return toRemote(item as SingleEntity)
    }
}
