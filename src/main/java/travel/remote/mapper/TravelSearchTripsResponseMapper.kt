/*
 * Starts the search-response mapping chain by keeping the response's session id and handing its
 * result to the result mapper, which in turn maps each trip. Converting back to the remote form
 * throws UnsupportedOperationException.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.travel.model2.TravelSearchTripsResponseItem
import io.galvito.remote.api.models.travel.TravelSearchTripsResponse

class TravelSearchTripsResponseMapper : ItemMapper<TravelSearchTripsResponseItem, TravelSearchTripsResponse> {
    override fun mapFromItem(model: TravelSearchTripsResponseItem): TravelSearchTripsResponse {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSearchTripsResponse): TravelSearchTripsResponseItem {
        return TravelSearchTripsResponseItem(
            sessionId = model.searchSessionId,
            result = ServiceLocator.travelSearchResultMapper().toDomain(model.result)
        )
    }

}
