/*
 * Converts an external payment service from its data form to its UI form. The type is translated
 * constant by constant, while name and minAmount pass through unchanged. Only this direction
 * works, because toDto throws for any input.
 */
package app.mapper4

import app.model2.ExtendedPaymentOption
import app.model2.ExternalPaymentServiceItem
import app.ui.model.ExternalPaymentServiceUiModel
import app.ui.model.PaymentMethodType3

@Suppress("UNUSED_PARAMETER", "UNREACHABLE_CODE")
class PaymentMethodInfoMapper : Mapper<ExternalPaymentServiceItem, ExternalPaymentServiceUiModel> {
    fun toModel(dtoItem: ExternalPaymentServiceItem): ExternalPaymentServiceUiModel = ExternalPaymentServiceUiModel(
        type = when (dtoItem.type) {
            ExtendedPaymentOption.ORANGE_POINTS -> PaymentMethodType3.ORANGE_POINTS
            ExtendedPaymentOption.MPESA -> PaymentMethodType3.MPESA
            ExtendedPaymentOption.FAWRY -> PaymentMethodType3.FAWRY
            ExtendedPaymentOption.OTHER -> PaymentMethodType3.OTHER
            ExtendedPaymentOption.VALU -> PaymentMethodType3.VALU
            ExtendedPaymentOption.WALLET -> PaymentMethodType3.WALLET
            ExtendedPaymentOption.HALAN -> PaymentMethodType3.HALAN
            ExtendedPaymentOption.SYMPL -> PaymentMethodType3.SYMPL
            ExtendedPaymentOption.APPLE_PAY -> PaymentMethodType3.APPLE_PAY
            ExtendedPaymentOption.BANK_INSTALLMENTS -> PaymentMethodType3.BANK_INSTALLMENTS
            ExtendedPaymentOption.SOUHOOLA -> PaymentMethodType3.SOUHOOLA
            ExtendedPaymentOption.AMAN -> PaymentMethodType3.AMAN
            ExtendedPaymentOption.FORSA -> PaymentMethodType3.FORSA
            ExtendedPaymentOption.PREMIUM -> PaymentMethodType3.PREMIUM
            ExtendedPaymentOption.CONTACT -> PaymentMethodType3.CONTACT
            ExtendedPaymentOption.KIOSK -> PaymentMethodType3.KIOSK
            ExtendedPaymentOption.INSTAPAY -> PaymentMethodType3.INSTAPAY
        },
        name = dtoItem.name,
        minAmount = dtoItem.minAmount
    )

    fun toDto(model: ExternalPaymentServiceUiModel): ExternalPaymentServiceItem {
        throw UnsupportedOperationException()
    }
}
