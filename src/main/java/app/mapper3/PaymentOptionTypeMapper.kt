/*
 * Translates payment method types one to one between the app enum
 * PaymentMethodItem.PaymentMethodType and the remote PaymentOptionTypeRemote, in both directions,
 * by matching constant names. Neither when expression has an else branch, so the compiler requires
 * every constant on the source side to be listed. Adding a constant to either enum therefore stops
 * compilation until the matching function is extended.
 */
package app.mapper3

import app.model2.PaymentMethodItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote

class PaymentOptionTypeMapper : ItemMapper<SelectableItem, Any> {

    /**
     * Each app type maps to the remote constant of the same name, for example APPLE_PAY to
     * PaymentOptionTypeRemote.APPLE_PAY, and no type is dropped or merged. Unlike
     * PaymentMethodTypeMapper2, which accepts only four types, every type here has a counterpart,
     * so this direction never throws.
     */
    fun toRemote(model: PaymentMethodItem.PaymentMethodType): PaymentOptionTypeRemote =
        when (model) {
            PaymentMethodItem.PaymentMethodType.CASH -> PaymentOptionTypeRemote.CASH
            PaymentMethodItem.PaymentMethodType.CARD -> PaymentOptionTypeRemote.CARD
            PaymentMethodItem.PaymentMethodType.FAWRY -> PaymentOptionTypeRemote.FAWRY
            PaymentMethodItem.PaymentMethodType.EBANX -> PaymentOptionTypeRemote.EBANX
            PaymentMethodItem.PaymentMethodType.MPESA -> PaymentOptionTypeRemote.MPESA
            PaymentMethodItem.PaymentMethodType.VALU -> PaymentOptionTypeRemote.VALU
            PaymentMethodItem.PaymentMethodType.HALAN -> PaymentOptionTypeRemote.HALAN
            PaymentMethodItem.PaymentMethodType.SYMPL -> PaymentOptionTypeRemote.SYMPL
            PaymentMethodItem.PaymentMethodType.APPLE_PAY -> PaymentOptionTypeRemote.APPLE_PAY
            PaymentMethodItem.PaymentMethodType.WALLET -> PaymentOptionTypeRemote.WALLET
            PaymentMethodItem.PaymentMethodType.BANK_INSTALLMENTS -> PaymentOptionTypeRemote.BANK_INSTALLMENTS
            PaymentMethodItem.PaymentMethodType.SOUHOOLA -> PaymentOptionTypeRemote.SOUHOOLA
            PaymentMethodItem.PaymentMethodType.AMAN -> PaymentOptionTypeRemote.AMAN
            PaymentMethodItem.PaymentMethodType.FORSA -> PaymentOptionTypeRemote.FORSA
            PaymentMethodItem.PaymentMethodType.PREMIUM -> PaymentOptionTypeRemote.PREMIUM
            PaymentMethodItem.PaymentMethodType.CONTACT -> PaymentOptionTypeRemote.CONTACT
            PaymentMethodItem.PaymentMethodType.KIOSK -> PaymentOptionTypeRemote.KIOSK
            PaymentMethodItem.PaymentMethodType.INSTAPAY -> PaymentOptionTypeRemote.INSTAPAY
        }

    fun toDomain(model: PaymentOptionTypeRemote): PaymentMethodItem.PaymentMethodType =
        when (model) {
            PaymentOptionTypeRemote.CASH -> PaymentMethodItem.PaymentMethodType.CASH
            PaymentOptionTypeRemote.CARD -> PaymentMethodItem.PaymentMethodType.CARD
            PaymentOptionTypeRemote.FAWRY -> PaymentMethodItem.PaymentMethodType.FAWRY
            PaymentOptionTypeRemote.EBANX -> PaymentMethodItem.PaymentMethodType.EBANX
            PaymentOptionTypeRemote.MPESA -> PaymentMethodItem.PaymentMethodType.MPESA
            PaymentOptionTypeRemote.VALU -> PaymentMethodItem.PaymentMethodType.VALU
            PaymentOptionTypeRemote.HALAN -> PaymentMethodItem.PaymentMethodType.HALAN
            PaymentOptionTypeRemote.SYMPL -> PaymentMethodItem.PaymentMethodType.SYMPL
            PaymentOptionTypeRemote.APPLE_PAY -> PaymentMethodItem.PaymentMethodType.APPLE_PAY
            PaymentOptionTypeRemote.WALLET -> PaymentMethodItem.PaymentMethodType.WALLET
            PaymentOptionTypeRemote.BANK_INSTALLMENTS -> PaymentMethodItem.PaymentMethodType.BANK_INSTALLMENTS
            PaymentOptionTypeRemote.SOUHOOLA -> PaymentMethodItem.PaymentMethodType.SOUHOOLA
            PaymentOptionTypeRemote.AMAN -> PaymentMethodItem.PaymentMethodType.AMAN
            PaymentOptionTypeRemote.FORSA -> PaymentMethodItem.PaymentMethodType.FORSA
            PaymentOptionTypeRemote.PREMIUM -> PaymentMethodItem.PaymentMethodType.PREMIUM
            PaymentOptionTypeRemote.CONTACT -> PaymentMethodItem.PaymentMethodType.CONTACT
            PaymentOptionTypeRemote.KIOSK -> PaymentMethodItem.PaymentMethodType.KIOSK
            PaymentOptionTypeRemote.INSTAPAY -> PaymentMethodItem.PaymentMethodType.INSTAPAY
        }

    /**
     * Only a PaymentMethodType passes the cast; any other selectable item throws
     * ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PaymentMethodItem.PaymentMethodType)
}
