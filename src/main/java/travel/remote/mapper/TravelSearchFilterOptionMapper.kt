/*
 * Converts a remote travel filter option into its domain item, in that direction only, because
 * mapFromItem always throws UnsupportedOperationException.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.travel.model2.TravelSearchResultFiltersOptionItem
import io.galvito.remote.api.models.travel.TravelSearchResultFiltersOptionRemote

class TravelSearchFilterOptionMapper : ItemMapper<TravelSearchResultFiltersOptionItem, TravelSearchResultFiltersOptionRemote> {
    override fun mapFromItem(model: TravelSearchResultFiltersOptionItem): TravelSearchResultFiltersOptionRemote {
        throw UnsupportedOperationException()
    }

    /**
     * A null description becomes an empty string, while null from or to bounds stay null; bounds
     * that are present go through the shared date-time mapper.
     */
    fun toDomain(model: TravelSearchResultFiltersOptionRemote): TravelSearchResultFiltersOptionItem {
        return TravelSearchResultFiltersOptionItem(
            title = model.title,
            code = model.code,
            description = model.description ?: "",
            from = model.from?.let { ServiceLocator.dateTimeMapper().toModel(it) },
            to = model.to?.let { ServiceLocator.dateTimeMapper().toModel(it) }
        )
    }

}
