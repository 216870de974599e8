/*
 * Turns a remote filter into a FilterOptionsItem by mapping each of its options, in order, through
 * the single-option mapper; the item-to-remote direction throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.FilterOptionsItem
import io.galvito.remote.api.models.travel.TravelSearchResultFilterRemote

class TravelSearchResultFilterMapper : ItemMapper<FilterOptionsItem, TravelSearchResultFilterRemote> {
    override fun mapFromItem(model: FilterOptionsItem): TravelSearchResultFilterRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSearchResultFilterRemote): FilterOptionsItem {
        return FilterOptionsItem(
            filterOptions = model.filterOptions.map {
                ServiceLocator.travelSearchFilterOptionMapper().toDomain(
                    it
                )
            }
        )
    }

}
