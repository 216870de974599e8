/*
 * Converts a base fare item to its UI form, copying distance and duration unchanged and converting
 * cost with ServiceLocator's price mapper.
 */
package app.mapper4

import app.model2.FareBreakdownItem.BaseFareItem
import app.ui.model.FareBreakDownUiModel.BaseFareUiModel

class QuantityMapper : Mapper<BaseFareUiModel, BaseFareItem> {
    fun toModel(model: BaseFareItem): BaseFareUiModel {
        return BaseFareUiModel(
            distance = model.distance,
            duration = model.duration,
            cost = ServiceLocator.priceMapper().toModel(model.cost)
        )
    }

    fun toDto(model: BaseFareUiModel): BaseFareItem {
        throw UnsupportedOperationException()
    }
}
