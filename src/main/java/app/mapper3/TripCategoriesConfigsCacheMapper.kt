/*
 * Converts trip category configs to and from their cache form. Each of the regular and travel
 * entries is rebuilt around its single maxDispatchedDaysCount in both directions.
 */
package app.mapper3

import app.model2.CategoryConfigItem
import app.model2.SelectableItem
import app.model2.TripCategoriesConfigsItem
import io.galvito.cache.models.CategoryConfigCache
import io.galvito.cache.models.TripCategoriesConfigsCache

/**
 * Round-trips the regular and travel category configs with the cache model, field for field.
 */
class TripCategoriesConfigsCacheMapper : ItemMapper<SelectableItem, Any> {

    /**
     * Regular and travel keep their own slots, so the limits read back land where they were
     * written.
     */
    fun toCache(model: TripCategoriesConfigsItem) = TripCategoriesConfigsCache(
        regular = CategoryConfigCache(model.regular.maxDispatchedDaysCount),
        travel = CategoryConfigCache(model.travel.maxDispatchedDaysCount)
    )

    fun toModel(model: TripCategoriesConfigsCache) = TripCategoriesConfigsItem(
        regular = CategoryConfigItem(model.regular.maxDispatchedDaysCount),
        travel = CategoryConfigItem(model.travel.maxDispatchedDaysCount)
    )

    /**
     * The cast throws ClassCastException for any other item type; the result is the cache model.
     */
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as TripCategoriesConfigsItem)
}
