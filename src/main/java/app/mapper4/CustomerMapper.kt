package app.mapper4

import app.model2.CorporateFeatures
import app.ui.model.CorporateFeaturesUiModel
import app.ui.model.UiModel

class CustomerMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as CorporateFeaturesUiModel)
    }

    fun toDomain(model: CorporateFeaturesUiModel): CorporateFeatures {
        // Looked up on each call and never stored, so this class keeps no state of its own.
        val basicUserFeatureMapper = ServiceLocator.apiMapper.basicUserFeatureMapper

        return CorporateFeatures(
            shiftReservation = basicUserFeatureMapper.toDto(model.shiftReservation)
        )
    }

    fun toModel(model: CorporateFeatures): CorporateFeaturesUiModel {
        val basicUserFeatureMapper = ServiceLocator.apiMapper.basicUserFeatureMapper


        return CorporateFeaturesUiModel(
            shiftReservation = basicUserFeatureMapper.toModel(model.shiftReservation)
        )
    }
}
