/*
 * Converts a duration fare item into its UI model: the bucket size is copied as is, and the cost
 * goes through the shared price mapper. toDto throws.
 */
package app.mapper4

import app.model2.FareBreakdownItem.DurationFareItem
import app.ui.model.FareBreakDownUiModel.DurationFareUiModel

@Suppress("UNREACHABLE_CODE")
class PaymentInfoMapper : Mapper<DurationFareItem, DurationFareUiModel> {
    fun toModel(dtoItem: DurationFareItem): DurationFareUiModel {
        return DurationFareUiModel(
            timeBucketSize = dtoItem.timeBucketSize,
            cost = ServiceLocator.priceMapper().toModel(dtoItem.cost)
        )
    }

    fun toDto(model: DurationFareUiModel): DurationFareItem {
        throw UnsupportedOperationException()
    }
}
