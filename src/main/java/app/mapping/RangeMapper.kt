/*
 * Converts search configurations into their UI form. The pickup and drop-off cities go through
 * pickupDropOffCitiesMapper. Filters and sorting are combined and passed to sortAndFiltersMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.seating.TravelSearchConfigurationsUIModel
import app.travel.model2.TravelSearchConfigurationsItem
import app.travel.model2.TravelSortAndFiltersItem

class RangeMapper : Mapper<TravelSearchConfigurationsUIModel, TravelSearchConfigurationsItem> {
    fun toDomain(model: TravelSearchConfigurationsUIModel): TravelSearchConfigurationsItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelSearchConfigurationsItem): TravelSearchConfigurationsUIModel {
        // Filters and sorting sit side by side on the configuration. They are wrapped in a new
        // TravelSortAndFiltersItem, filters first and sorting second, so that a single argument
        // can be passed to the mapper.
        return TravelSearchConfigurationsUIModel(
            pickupDropOffCities = ServiceLocator.ApiMapper.pickupDropOffCitiesMapper.toModel(model.pickupDropOffCities),
            travelSearchResultFilters = ServiceLocator.ApiMapper.sortAndFiltersMapper.toModel(
                TravelSortAndFiltersItem(
                    model.travelSearchResultFilters,
                    model.sorting
                )
            )
        )
    }
}
