/*
 * Builds TripCategoriesConfigsItem from its remote form, taking only maxDispatchedDaysCount from
 * the regular and travel configs. toRemote throws UnsupportedOperationException, so mapFromItem
 * does too.
 */
package app.mapper3

import app.model2.CategoryConfigItem
import app.model2.SelectableItem
import app.model2.TripCategoriesConfigsItem
import io.galvito.remote.api.models.TripCategoriesConfigsRemote

class TripCategoriesConfigsMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: TripCategoriesConfigsItem): TripCategoriesConfigsRemote =
        throw UnsupportedOperationException()

    fun toModel(model: TripCategoriesConfigsRemote) =
        TripCategoriesConfigsItem(CategoryConfigItem(model.regular.maxDispatchedDaysCount),
            CategoryConfigItem( model.travel.maxDispatchedDaysCount))

    override fun mapFromItem(item: SelectableItem) = toRemote(item as TripCategoriesConfigsItem)
}
