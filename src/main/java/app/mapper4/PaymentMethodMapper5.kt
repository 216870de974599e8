/*
 * Builds the UI model from a predicted place. The location is converted unconditionally, while the
 * bounds are converted only when present and otherwise stay null. toDto throws.
 */
package app.mapper4

import app.model2.PredictedPlaceItem
import app.ui.model.PaymentMethod2

@Suppress("UNREACHABLE_CODE")
class PaymentMethodMapper5 : Mapper<PredictedPlaceItem, PaymentMethod2> {
    fun toModel(dtoItem: PredictedPlaceItem): PaymentMethod2 {
        val serviceLocator = ServiceLocator
        return PaymentMethod2(
            location = serviceLocator.locationMapper().toModel(dtoItem.locationItem),
            poiBounds = dtoItem.boundsItem?.let { serviceLocator.boundsMapper().toModel(it) }
        )
    }

    fun toDto(model: PaymentMethod2): PredictedPlaceItem {
        throw UnsupportedOperationException()
    }
}
