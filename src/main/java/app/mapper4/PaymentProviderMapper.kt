/*
 * Maps external payment options between the UI enum and the API provider enum; convert casts a
 * UiModel to ExternalPaymentOption and returns the API value.
 */
package app.mapper4

import app.model2.PaymentProvider
import app.ui.model.ExternalPaymentOption
import app.ui.model.UiModel

class PaymentProviderMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ExternalPaymentOption)
    }

    fun toRemote(model: ExternalPaymentOption): PaymentProvider {
        return when (model) {
            ExternalPaymentOption.FAWRY -> PaymentProvider.FAWRY
            ExternalPaymentOption.MPESA -> PaymentProvider.MPESA
            ExternalPaymentOption.OTHER -> PaymentProvider.OTHER
        }
    }

    fun toDomain(model: PaymentProvider): ExternalPaymentOption {
        return when (model) {
            PaymentProvider.FAWRY -> ExternalPaymentOption.FAWRY
            PaymentProvider.MPESA -> ExternalPaymentOption.MPESA
            PaymentProvider.OTHER -> ExternalPaymentOption.OTHER
        }
    }
}
