/*
 * Converts the trip type between the domain enum and the remote trip Type, pairing each constant
 * with the one of the same name in both directions.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Trip.TripType
import io.galvito.remote.api.models.TripRemote.Type

class TripTypeMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripType)

    fun toRemote(model: TripType): Type {
        return when (model) {
            TripType.FIXED -> Type.FIXED
            TripType.DYNAMIC -> Type.DYNAMIC
            TripType.TRAVEL -> Type.TRAVEL
        }
    }

    fun toDomain(model: Type): TripType {
        return when (model) {
            Type.FIXED -> TripType.FIXED
            Type.DYNAMIC -> TripType.DYNAMIC
            Type.TRAVEL -> TripType.TRAVEL
        }
    }

}
