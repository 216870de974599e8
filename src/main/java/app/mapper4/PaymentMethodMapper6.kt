package app.mapper4

import ui.PaymentOptionUiModel

/**
 * Maps the data-layer payment option to its UI counterpart one-to-one by name. The when has no
 * else branch, so adding a constant to app.model2.PaymentOption fails compilation here until it is
 * mapped.
 */
class PaymentMethodMapper6 : Mapper<PaymentOptionUiModel, app.model2.PaymentOption> {
    fun toModel(model: app.model2.PaymentOption): PaymentOptionUiModel {
        return when (model) {
            app.model2.PaymentOption.CASH -> PaymentOptionUiModel.CASH
            app.model2.PaymentOption.CARD -> PaymentOptionUiModel.CARD
            app.model2.PaymentOption.MPESA -> PaymentOptionUiModel.MPESA
            app.model2.PaymentOption.VALU -> PaymentOptionUiModel.VALU
            app.model2.PaymentOption.WALLET -> PaymentOptionUiModel.WALLET
            app.model2.PaymentOption.APPLE_PAY -> PaymentOptionUiModel.APPLE_PAY
            app.model2.PaymentOption.BANK_INSTALLMENTS -> PaymentOptionUiModel.BANK_INSTALLMENTS
            app.model2.PaymentOption.SOUHOOLA -> PaymentOptionUiModel.SOUHOOLA
            app.model2.PaymentOption.AMAN -> PaymentOptionUiModel.AMAN
            app.model2.PaymentOption.FORSA -> PaymentOptionUiModel.FORSA
            app.model2.PaymentOption.PREMIUM -> PaymentOptionUiModel.PREMIUM
            app.model2.PaymentOption.CONTACT -> PaymentOptionUiModel.CONTACT
            app.model2.PaymentOption.HALAN -> PaymentOptionUiModel.HALAN
            app.model2.PaymentOption.SYMPL -> PaymentOptionUiModel.SYMPL
            app.model2.PaymentOption.KIOSK -> PaymentOptionUiModel.KIOSK
            app.model2.PaymentOption.INSTAPAY -> PaymentOptionUiModel.INSTAPAY
        }
    }

    /**
     * Only the data-to-UI direction is supported; calling this always throws
     * UnsupportedOperationException.
     */
    fun toDto(model: PaymentOptionUiModel): app.model2.PaymentOption {
        throw UnsupportedOperationException()
    }
}
