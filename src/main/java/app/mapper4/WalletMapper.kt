/*
 * Builds a DistanceFareUiModel from a DistanceFareItem. The distanceBucketSize is copied as it is.
 */
package app.mapper4

import app.model2.FareBreakdownItem
import app.ui.model.FareBreakDownUiModel
import app.ui.model.UiModel

class WalletMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as FareBreakDownUiModel.DistanceFareUiModel)
    }

    fun toDomain(model: FareBreakDownUiModel.DistanceFareUiModel): FareBreakdownItem.DistanceFareItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: FareBreakdownItem.DistanceFareItem): FareBreakDownUiModel.DistanceFareUiModel {
        val distanceBucketSize = model.distanceBucketSize
        // The cost is formatted through the same shared price mapper that the fee mappers use, so
        // prices look the same across these screens.
        val costAmount = ServiceLocator.ApiMapper.priceMapper().toModel(model.cost)
        return FareBreakDownUiModel.DistanceFareUiModel(
            distanceBucketSize = distanceBucketSize,
            cost = costAmount
        )
    }
}
