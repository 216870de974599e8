/*
 * Maps the domain vehicle type to the UI quality tag, sending each of AC, NON_AC, BUS and CAR to
 * the tag of the same name. convert expects a QualityTag input.
 */
package app.mapper4

import app.model2.VehicleType
import app.ui.model.QualityTag
import app.ui.model.UiModel

class VehicleTypeMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as QualityTag)

    fun toDomain(model: QualityTag): VehicleType {
        throw UnsupportedOperationException()
    }

    fun toApi(model: VehicleType): QualityTag {
        return when (model) {
            VehicleType.AC -> QualityTag.AC
            VehicleType.NON_AC -> QualityTag.NON_AC
            VehicleType.BUS -> QualityTag.BUS
            VehicleType.CAR -> QualityTag.CAR
        }
    }

}
