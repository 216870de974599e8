package app.mapper4

import app.model2.BaseFareItem
import app.ui.model.BaseFareUiModel

/**
 * Distance and duration are copied unchanged; only the cost goes through the price mapper.
 */
class QuantityMapper : Mapper<BaseFareUiModel, BaseFareItem> {
    fun toModel(model: BaseFareItem): BaseFareUiModel {
        return BaseFareUiModel(
            distanceInKm = model.distance,
            durationInMinutes = model.duration,
            cost = ServiceLocator.priceMapper().toModel(model.cost)
        )
    }

    /**
     * Reverse mapping is not supported and always throws.
     */
    fun toDto(model: BaseFareUiModel): BaseFareItem {
        throw UnsupportedOperationException()
    }
}
