/*
 * Maps each data-layer PaymentOption to the UI PaymentMethodType2 constant of the same name.
 * PaymentOption is written fully qualified because only the UI type is imported.
 */
package app.mapper4

import app.ui.model.PaymentMethodType2

class PaymentMethodMapper6 : Mapper<PaymentMethodType2, app.model2.PaymentOption> {
    fun toModel(model: app.model2.PaymentOption): PaymentMethodType2 {
        // Sixteen branches and no else: each constant maps by name, and a new PaymentOption
        // constant stops compilation here until it gets a branch, so no option falls through to a
        // default.
        return when (model) {
            app.model2.PaymentOption.CASH -> PaymentMethodType2.CASH
            app.model2.PaymentOption.CARD -> PaymentMethodType2.CARD
            app.model2.PaymentOption.MPESA -> PaymentMethodType2.MPESA
            app.model2.PaymentOption.VALU -> PaymentMethodType2.VALU
            app.model2.PaymentOption.WALLET -> PaymentMethodType2.WALLET
            app.model2.PaymentOption.APPLE_PAY -> PaymentMethodType2.APPLE_PAY
            app.model2.PaymentOption.BANK_INSTALLMENTS -> PaymentMethodType2.BANK_INSTALLMENTS
            app.model2.PaymentOption.SOUHOOLA -> PaymentMethodType2.SOUHOOLA
            app.model2.PaymentOption.AMAN -> PaymentMethodType2.AMAN
            app.model2.PaymentOption.FORSA -> PaymentMethodType2.FORSA
            app.model2.PaymentOption.PREMIUM -> PaymentMethodType2.PREMIUM
            app.model2.PaymentOption.CONTACT -> PaymentMethodType2.CONTACT
            app.model2.PaymentOption.HALAN -> PaymentMethodType2.HALAN
            app.model2.PaymentOption.SYMPL -> PaymentMethodType2.SYMPL
            app.model2.PaymentOption.KIOSK -> PaymentMethodType2.KIOSK
            app.model2.PaymentOption.INSTAPAY -> PaymentMethodType2.INSTAPAY
        }
    }

    fun toDto(model: PaymentMethodType2): app.model2.PaymentOption {
        throw UnsupportedOperationException()
    }
}
