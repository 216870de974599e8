/*
 * Turns pricing data into its UI model by converting its three optional parts through shared
 * mappers. Only this direction works, because toDto throws for any input.
 */
package app.mapper4

import app.model2.PricingDataItem
import app.ui.model.PricingDataUiModel

@Suppress("UNREACHABLE_CODE", "DEPRECATION")
class BillingMapper : Mapper<PricingDataItem, PricingDataUiModel> {
    fun toModel(dtoItem: PricingDataItem): PricingDataUiModel {
        return PricingDataUiModel(
            originalPrice = dtoItem.originalPrice?.let {
                ServiceLocator.priceMapper().toModel(it)
            },
            preMultiplierPrice = dtoItem.preMultiplierPrice?.let {
                ServiceLocator.priceMapper().toModel(it)
            },
            multiplierType = dtoItem.multiplierType?.let {
                ServiceLocator.multiplierTypeMapper().toModel(it)
            }
        )
    }

    fun toDto(model: PricingDataUiModel): PricingDataItem {
        throw UnsupportedOperationException()
    }
}
