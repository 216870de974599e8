package app.mapper3

import app.model2.SearchTripsResponse
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.SearchTripsByDateResponse

class SearchTripsByDateMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: SearchTripsResponse): SearchTripsByDateResponse {
        throw UnsupportedOperationException()
    }

    /**
     * The search session id is kept, so later calls can refer to the same search.
     */
    fun toDomain(remote: SearchTripsByDateResponse): SearchTripsResponse {
        return SearchTripsResponse(
            searchSessionId = remote.searchSessionId,
            result = SearchResultMapper().toModel(remote.result)
        )
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as SearchTripsResponse)
    }
}
