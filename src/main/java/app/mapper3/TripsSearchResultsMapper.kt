/*
 * Offers only the generic ItemMapper entry point: mapFromItem casts the item to AbstractChoice and
 * passes it to toRemote, which always throws UnsupportedOperationException with a message.
 */
package app.mapper3

import app.model2.AbstractChoice
import app.model2.SelectableItem
import io.galvito.remote.api.models.TripsSearchResultsRemote

class TripsSearchResultsMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: AbstractChoice): TripsSearchResultsRemote {
        throw UnsupportedOperationException("you can't map from search result item to remote")
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as AbstractChoice)
        return value
    }
}
