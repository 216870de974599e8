/*
 * Builds the UI price breakdown from three optional discounts. Each is converted through the
 * shared price mapper only when present and is left null otherwise. toDto, declared first, throws
 * for any input.
 */
package app.mapper4

import app.model2.PriceBreakDownItem
import app.ui.model.PriceBreakDownUiModel

@Suppress("UNREACHABLE_CODE", "DEPRECATION")
class TripMapper2 : Mapper<PriceBreakDownItem, PriceBreakDownUiModel> {
    fun toDto(model: PriceBreakDownUiModel): PriceBreakDownItem {
        throw UnsupportedOperationException()
    }

    fun toModel(dtoItem: PriceBreakDownItem): PriceBreakDownUiModel {
        return PriceBreakDownUiModel(
            packageDiscount = dtoItem.packageDiscount?.let { ServiceLocator.priceMapper().toModel(it) },
            promoDiscount = dtoItem.promoDiscount?.let { ServiceLocator.priceMapper().toModel(it) },
            walletAppliedAmount = dtoItem.walletAppliedAmount?.let { ServiceLocator.priceMapper().toModel(it) }
        )
    }
}
