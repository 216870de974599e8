/*
 * Builds the search configuration by passing each remote part to its own mapper, fetched from
 * ServiceLocator.instance. Cities go to pickupDropOffCitiesMapper, result filters go to
 * travelSearchResultFiltersMapper and sorting goes to sortingMapper. If any sub-mapper throws, the
 * whole mapping fails. The remote direction always throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import app.travel.model2.TravelSearchConfigurationsItem
import io.galvito.remote.api.models.travel.TravelSearchConfigurationsRemote

class TravelSearchConfigurationsMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: TravelSearchConfigurationsItem): TravelSearchConfigurationsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSearchConfigurationsRemote): TravelSearchConfigurationsItem {
        // The three sub-mappings run in argument order: cities first, then filters, then sorting.
        // Each one looks up ServiceLocator.instance again.
        return TravelSearchConfigurationsItem(
            pickupDropOffCities = ServiceLocator.instance.pickupDropOffCitiesMapper().toDomain(model.pickupDropOffCities),
            travelSearchResultFilters = ServiceLocator.instance.travelSearchResultFiltersMapper().toDomain(model.travelSearchResultFilters),
            sorting = ServiceLocator.instance.sortingMapper().toDomain(model.sorting),
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TravelSearchConfigurationsItem)
    }
}
