/*
 * Builds the UI filter panel from a combined sort-and-filters item. Filters are read from
 * travelSearchResultFilters and sorting from the sorting field. The four option-list filters
 * (pickup stations, drop-off station, departure time and operator) share cardListMapper. The price
 * range goes through sizeMapper and sorting through listMapper, all taken from
 * ServiceLocator.ApiMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.seating.TravelSearchResultFiltersUiModel
import app.travel.model2.TravelSortAndFiltersItem

class ItemMapper : Mapper<TravelSearchResultFiltersUiModel, TravelSortAndFiltersItem> {
    fun toDomain(model: TravelSearchResultFiltersUiModel): TravelSortAndFiltersItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelSortAndFiltersItem): TravelSearchResultFiltersUiModel {
        // Each filter is mapped on its own, so one filter's options never affect another's.
        return TravelSearchResultFiltersUiModel(
            pickupStations = ServiceLocator.ApiMapper.cardListMapper.toModel(model.travelSearchResultFilters.pickupStations),
            dropOffStation = ServiceLocator.ApiMapper.cardListMapper.toModel(model.travelSearchResultFilters.dropOffStation),
            departureTime = ServiceLocator.ApiMapper.cardListMapper.toModel(model.travelSearchResultFilters.departureTime),
            operatorFilter = ServiceLocator.ApiMapper.cardListMapper.toModel(model.travelSearchResultFilters.operatorFilter),
            priceRangeFilter = ServiceLocator.ApiMapper.sizeMapper.toModel(model.travelSearchResultFilters.priceRangeFilter),
            sorting = ServiceLocator.ApiMapper.listMapper.toModel(model.sorting)
        )
    }
}
