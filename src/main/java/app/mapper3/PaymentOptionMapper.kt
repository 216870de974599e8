/*
 * Translates a PaymentOptionRemote into a PaymentOptionItem. It maps the remote payment type and
 * card subtype enums onto their domain counterparts and copies the remaining fields of the nested
 * paymentMethod. Most values come from remote.paymentMethod, and only isValid is read from the
 * option itself. mapFromItem casts a SelectableItem to PaymentOptionItem and passes it to
 * toRemote.
 */
package app.mapper3

import app.model2.PaymentCardType
import app.model2.PaymentOptionItem
import app.model2.PaymentOptionType
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import io.galvito.remote.api.models.responses.PaymentOptionRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote

class PaymentOptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: PaymentOptionItem): PaymentOptionRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: PaymentOptionRemote): PaymentOptionItem {
        // No sub-mappers or locator are used here; every field is converted inline.
        return PaymentOptionItem(
            paymentType = when (remote.paymentMethod.type) {
                // Each remote type maps to the domain constant of the same name. Because this when
                // is an expression over the enum, a new PaymentOptionTypeRemote constant without a
                // branch here stops compilation, which keeps the two enums in step.
                PaymentOptionTypeRemote.CASH -> PaymentOptionType.CASH
                PaymentOptionTypeRemote.CARD -> PaymentOptionType.CARD
                PaymentOptionTypeRemote.FAWRY -> PaymentOptionType.FAWRY
                PaymentOptionTypeRemote.EBANX -> PaymentOptionType.EBANX
                PaymentOptionTypeRemote.MPESA -> PaymentOptionType.MPESA
                PaymentOptionTypeRemote.VALU -> PaymentOptionType.VALU
                PaymentOptionTypeRemote.HALAN -> PaymentOptionType.HALAN
                PaymentOptionTypeRemote.SYMPL -> PaymentOptionType.SYMPL
                PaymentOptionTypeRemote.APPLE_PAY -> PaymentOptionType.APPLE_PAY
                PaymentOptionTypeRemote.WALLET -> PaymentOptionType.WALLET
                PaymentOptionTypeRemote.SOUHOOLA -> PaymentOptionType.SOUHOOLA
                PaymentOptionTypeRemote.AMAN -> PaymentOptionType.AMAN
                PaymentOptionTypeRemote.FORSA -> PaymentOptionType.FORSA
                PaymentOptionTypeRemote.CONTACT -> PaymentOptionType.CONTACT
                PaymentOptionTypeRemote.INSTAPAY -> PaymentOptionType.INSTAPAY
                PaymentOptionTypeRemote.BANK_INSTALLMENTS -> PaymentOptionType.BANK_INSTALLMENTS
                PaymentOptionTypeRemote.PREMIUM -> PaymentOptionType.PREMIUM
                PaymentOptionTypeRemote.KIOSK -> PaymentOptionType.KIOSK
            },
            cardType = when (remote.paymentMethod.cardType) {
                // A null card subtype stays null; otherwise VISA, MASTERCARD and OTHER map one to
                // one to PaymentCardType.
                null -> null
                CardSubtypeRemote.VISA -> PaymentCardType.VISA
                CardSubtypeRemote.MASTERCARD -> PaymentCardType.MASTERCARD
                CardSubtypeRemote.OTHER -> PaymentCardType.OTHER
            },
            setAsDefault = remote.paymentMethod.isDefault,
            isValid = remote.isValid,
            cardId = remote.paymentMethod.cardId,
            cardMaskedNumber = remote.paymentMethod.cardMaskedNumber,
            isAuthorized = remote.paymentMethod.isAuthorized,
            minAmount = remote.paymentMethod.minAmount,
            maxAmount = remote.paymentMethod.maxAmount
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as PaymentOptionItem)
    }
}
