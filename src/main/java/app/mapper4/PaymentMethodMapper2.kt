/*
 * Maps payment method enums between the UI and API layers both ways; convert casts a UiModel to
 * PaymentMethodType and returns the API value.
 */
package app.mapper4

import app.model2.PaymentMethod
import app.ui.model.PaymentMethodType
import app.ui.model.UiModel

class PaymentMethodMapper2 : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as PaymentMethodType)
    }

    fun toRemote(model: PaymentMethodType): PaymentMethod {
        return when (model) {
            PaymentMethodType.CASH -> PaymentMethod.CASH
            PaymentMethodType.CARD -> PaymentMethod.CARD
            PaymentMethodType.OTHER -> PaymentMethod.OTHER
        }
    }

    fun toDomain(model: PaymentMethod): PaymentMethodType {
        return when (model) {
            PaymentMethod.CASH -> PaymentMethodType.CASH
            PaymentMethod.CARD -> PaymentMethodType.CARD
            PaymentMethod.OTHER -> PaymentMethodType.OTHER
        }
    }
}
