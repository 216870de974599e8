/*
 * Builds a PromoCodeUiModel from a PromoCodeItem, copying id, code, description and remaining
 * trips unchanged.
 */
package app.mapper4

import app.model2.PromoCodeItem
import app.ui.model.PromoCodeUiModel

class PriceMapper2 : Mapper<PromoCodeUiModel, PromoCodeItem> {
    fun toModel(model: PromoCodeItem): PromoCodeUiModel {
        return PromoCodeUiModel(
            id = model.id,
            code = model.code,
            description = model.description,
            remainingTrips = model.remainingTrips,
            expiryDate = model.expiryDate?.let {
                // Reached only for a present expiryDate; a null one stays null in the UI model.
                ServiceLocator.dateTimeMapper().toModel(it)
            }
        )
    }

    fun toDto(model: PromoCodeUiModel): PromoCodeItem {
        throw UnsupportedOperationException()
    }

}
