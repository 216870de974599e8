/*
 * Maps OfficeDirection to ShiftDirectionRemote and back, with FROM_OFFICE and TO_OFFICE each going
 * to the constant of the same name, so a value survives a round trip unchanged.
 */
package app.mapper3

import app.model2.OfficeDirection
import app.model2.SelectableItem
import io.galvito.remote.api.models.ShiftDirectionRemote

/**
 * Converts a ShiftDirection from the domain model to the remote layer and vice versa
 */
internal class ShiftDirectionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: OfficeDirection): ShiftDirectionRemote {
        // The when is exhaustive without else, so adding a direction on either side fails
        // compilation instead of falling to a default.
        return when (model) {
            OfficeDirection.FROM_OFFICE -> ShiftDirectionRemote.FROM_OFFICE
            OfficeDirection.TO_OFFICE -> ShiftDirectionRemote.TO_OFFICE
        }
    }

    fun toDomain(model: ShiftDirectionRemote): OfficeDirection {
        return when (model) {
            ShiftDirectionRemote.FROM_OFFICE -> OfficeDirection.FROM_OFFICE
            ShiftDirectionRemote.TO_OFFICE -> OfficeDirection.TO_OFFICE
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as OfficeDirection)
}
