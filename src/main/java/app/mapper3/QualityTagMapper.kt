/*
 * Maps QualityTagRemote values onto VehicleType and routes ItemMapper calls to toRemote.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.VehicleType
import io.galvito.remote.api.models.QualityTagRemote

class QualityTagMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: VehicleType): QualityTagRemote {
        throw UnsupportedOperationException()

    }

    fun toDomain(model: QualityTagRemote): VehicleType {
        return when(model) {
            QualityTagRemote.AC -> VehicleType.AC
            QualityTagRemote.NON_AC -> VehicleType.NON_AC
            QualityTagRemote.BUS -> VehicleType.BUS
            QualityTagRemote.CAR -> VehicleType.CAR
            // UNKNOWN has no VehicleType counterpart, so it throws UnsupportedOperationException
            // naming the constant; callers that may receive UNKNOWN must filter it or catch the
            // exception.
            QualityTagRemote.UNKNOWN -> throw UnsupportedOperationException("Un supported quality tag of type ${model.name}")
        }
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as VehicleType)
    }
}
