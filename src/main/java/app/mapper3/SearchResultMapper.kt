/*
 * Assembles a SearchResultItem from the remote search result: every trip is converted with the
 * trip mapper, the date goes through the date-time mapper, and the offset is passed through. The
 * reverse mapping, through toRemote or mapFromItem, throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SearchResultItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.SearchResultRemote

class SearchResultMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: SearchResultItem): SearchResultRemote {
        throw UnsupportedOperationException()
    }
    fun toModel(model: SearchResultRemote): SearchResultItem {
        val trips = model.trips.map {
            ServiceLocator.instance.getTripMapper().toDomain(it)
        }
        val offset = model.offset
        val date = ServiceLocator.instance.getDateTimeMapper().toModel(model.date)
        return SearchResultItem(trips,offset,date)
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as SearchResultItem)
        return value
    }
}
