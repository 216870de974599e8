/*
 * Maps remote sorting settings to a TravelSortingItem, copying the default option as it is and
 * converting each sort option with the same mapper used for filter options; the reverse direction
 * throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.TravelSortingItem
import io.galvito.remote.api.models.travel.TravelSortingRemote

class TravelSortingMapper : ItemMapper<TravelSortingItem, TravelSortingRemote> {
    override fun mapFromItem(model: TravelSortingItem): TravelSortingRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSortingRemote): TravelSortingItem {
        return TravelSortingItem(
            defaultOption = model.defaultOption,
            filterOptions = model.filterOptions.map { ServiceLocator.travelSearchFilterOptionMapper().toDomain(it) }
        )
    }

}
