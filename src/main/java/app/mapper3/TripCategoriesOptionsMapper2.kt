/*
 * Builds the domain trip categories options from the remote feature flag options. toRemote always
 * throws UnsupportedOperationException, and mapFromItem forwards to it.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategoriesFeatureFlagItem
import io.galvito.remote.api.models.responses.TripCategoriesFeatureFlagRemote

class TripCategoriesOptionsMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem): TripCategoriesFeatureFlagRemote.TripCategoriesOptionsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripCategoriesFeatureFlagRemote.TripCategoriesOptionsRemote): TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem {
        // Arguments are positional: the air conditioning tag, vehicle type tag and service type
        // flags are passed in that order. Reordering the domain constructor's parameters would
        // change which flag lands where.
        return TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem(
            model.airConditioningTagEnabled,
            model.vehicleTypeTagEnabled,
            model.serviceTypeEnabled
        )
    }

    override fun mapFromItem(item: SelectableItem): Any =
        toRemote(item as TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem)
}
