/*
 * Maps the remote trip category enum onto TripCategory one constant to one constant, for example
 * EVENT to EVENT and UNKNOWN to UNKNOWN. toRemote and mapFromItem throw
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCategory
import io.galvito.remote.api.models.TripCategoryTypeRemote

class TripCategoryTypeMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: TripCategory): TripCategoryTypeRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripCategoryTypeRemote): TripCategory {
        // Because this when is an expression with no else branch, a new TripCategoryTypeRemote
        // constant will not compile until it gets a case here.
        return when (model) {
            TripCategoryTypeRemote.REGULAR -> TripCategory.REGULAR
            TripCategoryTypeRemote.EVENT -> TripCategory.EVENT
            TripCategoryTypeRemote.TRAVEL -> TripCategory.TRAVEL
            TripCategoryTypeRemote.BUSINESS -> TripCategory.BUSINESS
            TripCategoryTypeRemote.CUSTOM -> TripCategory.CUSTOM
            TripCategoryTypeRemote.UNKNOWN -> TripCategory.UNKNOWN
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as TripCategory)
        return value
    }
}
