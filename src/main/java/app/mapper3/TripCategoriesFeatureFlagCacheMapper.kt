/*
 * Converts the trip categories feature flag between domain and cache form. It copies the enabled
 * value and passes the options, when present, through TripCategoriesOptionsMapper.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategoriesFeatureFlagItem
import io.galvito.cache.models.TripCategoriesFeatureFlagCache

class TripCategoriesFeatureFlagCacheMapper: ItemMapper<SelectableItem, Any> {

    /**
     * The mapper is created on first access, so it is only built once a flag carrying non-null
     * options is mapped.
     */
    private val optionsMapper by lazy { TripCategoriesOptionsMapper() }

    fun toCache(model: TripCategoriesFeatureFlagItem) =
        TripCategoriesFeatureFlagCache(model.value, model.options?.let { optionsMapper.toCache(it) })

    fun toModel(model: TripCategoriesFeatureFlagCache) =
        TripCategoriesFeatureFlagItem(model.isEnabled, model.options?.let { optionsMapper.toModel(it) })

    override fun mapFromItem(item: SelectableItem) = toCache(item as TripCategoriesFeatureFlagItem)
}
