package app.mapper4

import app.model2.PaymentCardType
import app.model2.PaymentMethodItem
import app.ui.model.CardBrandModel
import app.ui.model.PaymentMethodType2
import app.ui.model.PaymentMethodUiModel
import app.ui.model.UiModel

class TransactionMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // Throws ClassCastException when the UiModel is not a PaymentMethodUiModel.
        return toDomain(model as PaymentMethodUiModel)
    }

    fun toDomain(model: PaymentMethodUiModel): PaymentMethodItem {
        return PaymentMethodItem(
            cardId = model.cardId,
            cardType = when(model.cardType) {
                // The null branch lets an entry with no card brand convert instead of failing,
                // e.g. cardType null in gives cardType null out; the three brands plus null keep
                // the when exhaustive.
                CardBrandModel.VISA -> PaymentCardType.VISA
                CardBrandModel.MASTERCARD -> PaymentCardType.MASTERCARD
                CardBrandModel.OTHER -> PaymentCardType.OTHER
                null -> null
            },
            type = ServiceLocator.apiMapper.paymentMethodTypeMapper.toDomain(model.type),
            cardMaskedNumber = model.cardMaskedNumber,
            isDefault = model.isDefault,
            authorized = model.isAuthorized,
            maxAmount = model.maxAmount,
            minAmount = model.minAmount
        )
    }

    fun toModel(model: PaymentMethodItem): PaymentMethodUiModel {
        return PaymentMethodUiModel(
            cardId = model.cardId,
            type = when(model.type) {
                // Inline copy of the reverse table in PaymentMethodMapper3.toModel; a type without
                // a branch throws IllegalArgumentException and aborts the whole conversion, so a
                // new type must be added here as well.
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
            },
            cardType = when(model.cardType) {
                PaymentCardType.VISA -> CardBrandModel.VISA
                PaymentCardType.MASTERCARD -> CardBrandModel.MASTERCARD
                PaymentCardType.OTHER -> CardBrandModel.OTHER
                null -> null
            },
            cardMaskedNumber = model.cardMaskedNumber,
            isDefault = model.isDefault,
            isAuthorized = model.authorized,
            maxAmount = model.maxAmount,
            minAmount = model.minAmount
        )
    }
}
