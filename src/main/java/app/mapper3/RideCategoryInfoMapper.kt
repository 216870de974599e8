/*
 * Builds a domain trip category info item from the remote ride category info, passing values by
 * position. The category type goes through the trip category type remote mapper from
 * ServiceLocator, and the service category passes through unchanged.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategoryInfoItem
import io.galvito.remote.api.models.RideCategoryInfoRemote

class RideCategoryInfoMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripCategoryInfoItem): RideCategoryInfoRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: RideCategoryInfoRemote): TripCategoryInfoItem {
        return TripCategoryInfoItem(
            ServiceLocator.instance.tripCategoryTypeRemoteMapper().toModel(model.tripCategoryTypeRemote),
            model.serviceCategoryTypeRemote
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripCategoryInfoItem)
}
