/*
 * Converts a price between its data and UI forms in both directions. The amount is copied
 * untouched, and only the currency goes through the shared currency code mapper.
 */
package app.mapper4

import app.model2.PriceItem
import app.ui.model.PriceUiModel

class AddressMapper : Mapper<PriceItem, PriceUiModel> {
    fun toModel(dtoItem: PriceItem): PriceUiModel {
        return PriceUiModel(
            rawAmount = dtoItem.amount,
            currency = ServiceLocator.currencyCodeMapper().toModel(dtoItem.currency)
        )
    }

    fun toDto(model: PriceUiModel): PriceItem {
        return PriceItem(
            amount = model.rawAmount,
            currency = ServiceLocator.currencyCodeMapper().toData(model.currency)
        )
    }
}
