package app.mapper4

import app.model2.DurationFareItem
import app.ui.model.DurationFareUiModel

@Suppress("UNREACHABLE_CODE")
class PaymentInfoMapper : Mapper<DurationFareItem, DurationFareUiModel> {
    /**
     * timeBucketSize is copied unchanged into time; cost must be non-null since it goes straight
     * to the price mapper.
     */
    fun toModel(dtoItem: DurationFareItem): DurationFareUiModel {
        return DurationFareUiModel(
            time = dtoItem.timeBucketSize,
            price = ServiceLocator.priceMapper().toModel(dtoItem.cost)
        )
    }

    /**
     * Always throws; this mapper only reads DTOs.
     */
    fun toDto(model: DurationFareUiModel): DurationFareItem {
        throw UnsupportedOperationException()
    }
}
