/*
 * Turns a data-layer payment option into the UI payment option. toModel first maps the payment
 * type enum, then the optional card brand. It wraps both, with the card and limit fields, in a
 * PaymentMethodUiModel, which goes into PaymentOptionUiModel together with the validity flag.
 */
package app.mapper4

import app.model2.PaymentOptionItem
import app.model2.PaymentOptionType
import app.model2.PaymentCardType
import app.ui.model.CardBrandModel
import app.ui.model.PaymentMethodType2
import app.ui.model.PaymentMethodUiModel
import app.ui.model.PaymentOptionUiModel

class PaymentMethodMapper4 : Mapper<PaymentOptionItem, PaymentOptionUiModel> {

    fun convert(model: PaymentOptionUiModel): PaymentOptionItem = toData(model)

    fun toData(model: PaymentOptionUiModel): PaymentOptionItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PaymentOptionItem): PaymentOptionUiModel {
        // Exhaustive when over PaymentOptionType with no else branch, so a new payment type fails
        // compilation until it gets a branch here. Most types map to the PaymentMethodType2
        // constant of the same name.
        val type = when (model.paymentType) {
            PaymentOptionType.CASH -> PaymentMethodType2.CASH
            PaymentOptionType.CARD -> PaymentMethodType2.CARD
            PaymentOptionType.FAWRY -> PaymentMethodType2.FAWRY
            PaymentOptionType.MPESA -> PaymentMethodType2.MPESA
            PaymentOptionType.APPLE_PAY -> PaymentMethodType2.APPLE_PAY
            PaymentOptionType.VALU -> PaymentMethodType2.VALU
            PaymentOptionType.HALAN -> PaymentMethodType2.HALAN
            PaymentOptionType.SYMPL -> PaymentMethodType2.SYMPL
            PaymentOptionType.EBANX -> PaymentMethodType2.FAWRY
            PaymentOptionType.WALLET -> PaymentMethodType2.WALLET
            PaymentOptionType.INSTAPAY -> PaymentMethodType2.INSTAPAY
            PaymentOptionType.BANK_INSTALLMENTS -> PaymentMethodType2.BANK_INSTALLMENTS
            PaymentOptionType.SOUHOOLA -> PaymentMethodType2.SOUHOOLA
            PaymentOptionType.AMAN -> PaymentMethodType2.AMAN
            PaymentOptionType.FORSA -> PaymentMethodType2.FORSA
            PaymentOptionType.PREMIUM -> PaymentMethodType2.PREMIUM
            PaymentOptionType.CONTACT -> PaymentMethodType2.CONTACT
            PaymentOptionType.KIOSK -> PaymentMethodType2.KIOSK
        }

        // cardType is nullable, and the safe call keeps a null as null. An option without a card
        // type therefore gets a null cardBrand rather than OTHER, which is produced only for
        // PaymentCardType.OTHER.
        val cardBrand = model.cardType?.let {
            when (it) {
                PaymentCardType.VISA -> CardBrandModel.VISA
                PaymentCardType.MASTERCARD -> CardBrandModel.MASTERCARD
                PaymentCardType.OTHER -> CardBrandModel.OTHER
            }
        }

        // setAsDefault is renamed to isDefault, and isValid goes onto the outer wrapper as valid
        // rather than onto the inner method model. The remaining card and limit fields are copied
        // unchanged.
        return PaymentOptionUiModel(
            PaymentMethodUiModel(
                cardId = model.cardId,
                type = type,
                cardType = cardBrand,
                cardMaskedNumber = model.cardMaskedNumber,
                isAuthorized = model.isAuthorized,
                maxAmount = model.maxAmount,
                minAmount = model.minAmount,
                isDefault = model.setAsDefault,
            ),
            valid = model.isValid,
        )
    }
}
