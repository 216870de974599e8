/*
 * Copies the three trip category option flags between the domain TripCategoriesOptionsItem and the
 * cache TripCategoriesOptionsCache. TripCategoriesFeatureFlagCacheMapper uses this for the options
 * part of a flag.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategoriesFeatureFlagItem
import io.galvito.cache.models.TripCategoriesFeatureFlagCache

class TripCategoriesOptionsMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem) =
        TripCategoriesFeatureFlagCache.TripCategoriesOptionsCache(model.airConditioningTagEnabled,
            model.vehicleTypeTagEnabled, model.serviceTypeEnabled)

    fun toModel(model: TripCategoriesFeatureFlagCache.TripCategoriesOptionsCache) =
        TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem(model.airConditioningTagEnabled,
            model.vehicleTypeTagEnabled, model.serviceTypeEnabled)

    override fun mapFromItem(item: SelectableItem) = toCache(item as TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem)
}
