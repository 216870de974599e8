/*
 * Maps a page of remote travel search results to the domain item, and the reverse direction
 * throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.travel.model2.TravelSearchResultItem
import io.galvito.remote.api.models.travel.TravelSearchResultRemote

class TravelSearchResultMapper : ItemMapper<TravelSearchResultItem, TravelSearchResultRemote> {
    override fun mapFromItem(model: TravelSearchResultItem): TravelSearchResultRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSearchResultRemote): TravelSearchResultItem {
        // Each trip goes through the trip mapper and keeps its remote order, offset is copied
        // unchanged, and the date is converted by the shared date-time mapper.
        return TravelSearchResultItem(trips = model.trips.map {
            ServiceLocator.travelTripMapper().toDomain(it)
        },
            offset = model.offset,
            date = ServiceLocator.dateTimeMapper().toModel(model.date)
        )
    }

}
