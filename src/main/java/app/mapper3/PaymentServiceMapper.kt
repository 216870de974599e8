/*
 * Converts the remote description of an external payment service into the app's
 * ExternalPaymentServiceItem. The service type is translated by name into ExtendedPaymentOption,
 * while name and minimum amount are copied unchanged. This set of types differs from the one in
 * PaymentOptionTypeMapper: ORANGE_POINTS and OTHER appear only here, and CASH, CARD and EBANX are
 * absent.
 */
package app.mapper3

import app.model2.ExtendedPaymentOption
import app.model2.ExternalPaymentServiceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.ExternalPaymentServiceRemote
import io.galvito.remote.api.models.responses.ExternalPaymentServiceTypeRemote

class PaymentServiceMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: ExternalPaymentServiceItem): ExternalPaymentServiceRemote = throw UnsupportedOperationException()

    fun toDomain(model: ExternalPaymentServiceRemote): ExternalPaymentServiceItem {
        // The when has no else branch, so every ExternalPaymentServiceTypeRemote constant must be
        // listed; a new remote constant fails compilation here rather than at runtime. For example
        // a remote type of KIOSK yields ExtendedPaymentOption.KIOSK.
        val paymentOption = when (model.type) {
            ExternalPaymentServiceTypeRemote.ORANGE_POINTS -> ExtendedPaymentOption.ORANGE_POINTS
            ExternalPaymentServiceTypeRemote.MPESA -> ExtendedPaymentOption.MPESA
            ExternalPaymentServiceTypeRemote.FAWRY -> ExtendedPaymentOption.FAWRY
            ExternalPaymentServiceTypeRemote.VALU -> ExtendedPaymentOption.VALU
            ExternalPaymentServiceTypeRemote.WALLET -> ExtendedPaymentOption.WALLET
            ExternalPaymentServiceTypeRemote.SOUHOOLA -> ExtendedPaymentOption.SOUHOOLA
            ExternalPaymentServiceTypeRemote.AMAN -> ExtendedPaymentOption.AMAN
            ExternalPaymentServiceTypeRemote.FORSA -> ExtendedPaymentOption.FORSA
            ExternalPaymentServiceTypeRemote.PREMIUM -> ExtendedPaymentOption.PREMIUM
            ExternalPaymentServiceTypeRemote.CONTACT -> ExtendedPaymentOption.CONTACT
            ExternalPaymentServiceTypeRemote.HALAN -> ExtendedPaymentOption.HALAN
            ExternalPaymentServiceTypeRemote.SYMPL -> ExtendedPaymentOption.SYMPL
            ExternalPaymentServiceTypeRemote.KIOSK -> ExtendedPaymentOption.KIOSK
            ExternalPaymentServiceTypeRemote.INSTAPAY -> ExtendedPaymentOption.INSTAPAY
            ExternalPaymentServiceTypeRemote.BANK_INSTALLMENTS -> ExtendedPaymentOption.BANK_INSTALLMENTS
            ExternalPaymentServiceTypeRemote.APPLE_PAY -> ExtendedPaymentOption.APPLE_PAY
            ExternalPaymentServiceTypeRemote.OTHER -> ExtendedPaymentOption.OTHER
        }
        return ExternalPaymentServiceItem(
            type = paymentOption,
            name = model.name,
            minAmount = model.minAmount
        )
    }

    /**
     * Only an ExternalPaymentServiceItem passes the cast; any other selectable item throws
     * ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ExternalPaymentServiceItem)
}
