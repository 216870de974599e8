/*
 * Builds the domain trip categories feature flag from the remote response. It copies isEnabled and
 * converts options, when present, through a lazily created TripCategoriesOptionsMapper2. toRemote
 * throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategoriesFeatureFlagItem
import io.galvito.remote.api.models.responses.TripCategoriesFeatureFlagRemote

class TripCategoriesFeatureFlagMapper: ItemMapper<SelectableItem, Any> {

    private val optionsMapper by lazy { TripCategoriesOptionsMapper2() }

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: TripCategoriesFeatureFlagItem): TripCategoriesFeatureFlagRemote =
        throw UnsupportedOperationException()

    fun toModel(model: TripCategoriesFeatureFlagRemote) =
        TripCategoriesFeatureFlagItem(model.isEnabled, model.options?.let { optionsMapper.toDomain(it) })

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripCategoriesFeatureFlagItem)
}
