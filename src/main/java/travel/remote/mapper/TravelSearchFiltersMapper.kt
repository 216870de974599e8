/*
 * Builds the domain filter set for travel search results by passing each section of the remote
 * filters to mappers obtained from ServiceLocator; mapping back to the remote form throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.travel.model2.TravelSearchResultFiltersItem
import io.galvito.remote.api.models.travel.TravelSearchResultFiltersRemote

class TravelSearchFiltersMapper : ItemMapper<TravelSearchResultFiltersItem, TravelSearchResultFiltersRemote> {
    override fun mapFromItem(model: TravelSearchResultFiltersItem): TravelSearchResultFiltersRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSearchResultFiltersRemote): TravelSearchResultFiltersItem {
        // The pickup, drop-off, departure time and operator sections share one option-list mapper
        // and so come out with the same shape, while only the price range uses its own mapper.
        // Each field is passed straight through, with no null handling here.
        return TravelSearchResultFiltersItem(
            pickupStations = ServiceLocator.travelSearchResultFilterMapper().toDomain(model.pickupStations),
            dropOffStation = ServiceLocator.travelSearchResultFilterMapper().toDomain(model.dropOffStation),
            departureTime = ServiceLocator.travelSearchResultFilterMapper().toDomain(model.departureTime),
            operatorFilter = ServiceLocator.travelSearchResultFilterMapper().toDomain(model.operatorFilter),
            priceRangeFilter = ServiceLocator.priceRangeFilterMapper().toDomain(model.priceRangeFilter)
        )
    }

}
