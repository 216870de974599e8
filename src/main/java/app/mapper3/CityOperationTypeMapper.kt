/*
 * Maps the remote city operation type onto CityItem.OperationType, REGULAR to REGULAR and BUSINESS
 * to BUSINESS. The reverse toRemote throws UnsupportedOperationException, and mapFromItem inherits
 * that.
 */
package app.mapper3

import app.model2.CityItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CityRemote

class CityOperationTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: CityItem.OperationType): CityRemote.OperationTypeRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CityRemote.OperationTypeRemote): CityItem.OperationType {
        // The when has no else, so a new remote constant stops compilation until a branch is
        // added.
        return when (model) {
            CityRemote.OperationTypeRemote.REGULAR -> CityItem.OperationType.REGULAR
            CityRemote.OperationTypeRemote.BUSINESS -> CityItem.OperationType.BUSINESS
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CityItem.OperationType)
}
