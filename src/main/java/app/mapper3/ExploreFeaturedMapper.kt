/*
 * Builds the explore screen's featured data from the remote response: each event goes through the
 * featured-event mapper, keeping list order, and requestMinoVio through its own feature mapper,
 * both taken from ServiceLocator. Conversion the other way, through toRemote or mapFromItem,
 * throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.ExploreFeaturedItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.ExploreFeaturedResponse

class ExploreFeaturedMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: ExploreFeaturedItem): ExploreFeaturedResponse {
        throw UnsupportedOperationException()
    }

    fun toModel(model: ExploreFeaturedResponse): ExploreFeaturedItem {
        return ExploreFeaturedItem(
            events = model.events.map {
                ServiceLocator.instance.getFeaturedEventMapper().toDomain(it)
            },
            requestMinoVio = ServiceLocator.instance.getMinoVioFeatureMapper()
                .toModel(model.requestMinoVio)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as ExploreFeaturedItem)
        return value
    }
}
