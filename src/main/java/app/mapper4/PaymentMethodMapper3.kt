package app.mapper4

import app.model2.PaymentMethodItem
import app.ui.model.PaymentMethodType2
import app.ui.model.UiModel

class PaymentMethodMapper3: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // A UiModel of any other type fails with ClassCastException.
        return toDomain(model as PaymentMethodType2)
    }

    fun toDomain(model: PaymentMethodType2): PaymentMethodItem.PaymentMethodType {
        // No else branch: the when must stay exhaustive, so a new PaymentMethodType2 constant
        // stops compilation until it is mapped here.
        return when(model) {
            PaymentMethodType2.CASH -> PaymentMethodItem.PaymentMethodType.CASH
            PaymentMethodType2.CARD -> PaymentMethodItem.PaymentMethodType.CARD
            PaymentMethodType2.FAWRY -> PaymentMethodItem.PaymentMethodType.FAWRY
            PaymentMethodType2.MPESA -> PaymentMethodItem.PaymentMethodType.MPESA
            PaymentMethodType2.VALU -> PaymentMethodItem.PaymentMethodType.VALU
            PaymentMethodType2.HALAN -> PaymentMethodItem.PaymentMethodType.HALAN
            PaymentMethodType2.SYMPL -> PaymentMethodItem.PaymentMethodType.SYMPL
            PaymentMethodType2.APPLE_PAY -> PaymentMethodItem.PaymentMethodType.APPLE_PAY
            PaymentMethodType2.WALLET -> PaymentMethodItem.PaymentMethodType.WALLET
            PaymentMethodType2.BANK_INSTALLMENTS -> PaymentMethodItem.PaymentMethodType.BANK_INSTALLMENTS
            PaymentMethodType2.SOUHOOLA -> PaymentMethodItem.PaymentMethodType.SOUHOOLA
            PaymentMethodType2.AMAN -> PaymentMethodItem.PaymentMethodType.AMAN
            PaymentMethodType2.FORSA -> PaymentMethodItem.PaymentMethodType.FORSA
            PaymentMethodType2.PREMIUM -> PaymentMethodItem.PaymentMethodType.PREMIUM
            PaymentMethodType2.CONTACT -> PaymentMethodItem.PaymentMethodType.CONTACT
            PaymentMethodType2.KIOSK -> PaymentMethodItem.PaymentMethodType.KIOSK
            PaymentMethodType2.INSTAPAY -> PaymentMethodItem.PaymentMethodType.INSTAPAY
        }
    }

    fun toModel(model: PaymentMethodItem.PaymentMethodType): PaymentMethodType2 {
        // Each listed constant maps to its namesake, e.g. KIOSK to PaymentMethodType2.KIOSK; a
        // value without a branch reaches the else and throws IllegalArgumentException at run time
        // instead of failing at compile time, so callers must be ready for that exception.
        return when(model) {
            PaymentMethodItem.PaymentMethodType.CASH -> PaymentMethodType2.CASH
            PaymentMethodItem.PaymentMethodType.CARD -> PaymentMethodType2.CARD
            PaymentMethodItem.PaymentMethodType.FAWRY -> PaymentMethodType2.FAWRY
            PaymentMethodItem.PaymentMethodType.MPESA -> PaymentMethodType2.MPESA
            PaymentMethodItem.PaymentMethodType.VALU -> PaymentMethodType2.VALU
            PaymentMethodItem.PaymentMethodType.HALAN -> PaymentMethodType2.HALAN
            PaymentMethodItem.PaymentMethodType.SYMPL -> PaymentMethodType2.SYMPL
            PaymentMethodItem.PaymentMethodType.APPLE_PAY -> PaymentMethodType2.APPLE_PAY
            PaymentMethodItem.PaymentMethodType.WALLET -> PaymentMethodType2.WALLET
            PaymentMethodItem.PaymentMethodType.BANK_INSTALLMENTS -> PaymentMethodType2.BANK_INSTALLMENTS
            PaymentMethodItem.PaymentMethodType.SOUHOOLA -> PaymentMethodType2.SOUHOOLA
            PaymentMethodItem.PaymentMethodType.AMAN -> PaymentMethodType2.AMAN
            PaymentMethodItem.PaymentMethodType.FORSA -> PaymentMethodType2.FORSA
            PaymentMethodItem.PaymentMethodType.PREMIUM -> PaymentMethodType2.PREMIUM
            PaymentMethodItem.PaymentMethodType.CONTACT -> PaymentMethodType2.CONTACT
            PaymentMethodItem.PaymentMethodType.KIOSK -> PaymentMethodType2.KIOSK
            PaymentMethodItem.PaymentMethodType.INSTAPAY -> PaymentMethodType2.INSTAPAY
            else -> throw IllegalArgumentException("Payment method isn't supported")
        }
    }
}
