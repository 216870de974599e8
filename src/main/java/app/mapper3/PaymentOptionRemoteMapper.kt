/*
 * Maps the server's SupportedPaymentOptionsRemote values onto PaymentOption, one branch per
 * constant paired by name, and routes ItemMapper calls to toRemote.
 */
package app.mapper3

import app.model2.PaymentOption
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.SupportedPaymentOptionsRemote

class PaymentOptionRemoteMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PaymentOption): SupportedPaymentOptionsRemote {
        throw UnsupportedOperationException()

    }

    fun toDomain(model: SupportedPaymentOptionsRemote): PaymentOption {
        // Because the when is the returned expression it must cover every
        // SupportedPaymentOptionsRemote constant, so a new remote constant fails to compile until
        // it gets a branch. The sixteen branches pair names one to one, e.g. INSTAPAY becomes
        // PaymentOption.INSTAPAY, and list the same names as PaymentOptionCacheMapper; their order
        // differs (MPESA before CARD), which has no effect because each branch matches a distinct
        // constant.
        return when(model) {
            SupportedPaymentOptionsRemote.CASH -> {
                PaymentOption.CASH
            }
            SupportedPaymentOptionsRemote.MPESA -> {
                PaymentOption.MPESA
            }
            SupportedPaymentOptionsRemote.CARD -> {
                PaymentOption.CARD
            }
            SupportedPaymentOptionsRemote.VALU -> {
                PaymentOption.VALU
            }
            SupportedPaymentOptionsRemote.WALLET -> {
                PaymentOption.WALLET
            }
            SupportedPaymentOptionsRemote.APPLE_PAY -> {
                PaymentOption.APPLE_PAY
            }
            SupportedPaymentOptionsRemote.BANK_INSTALLMENTS -> {
                PaymentOption.BANK_INSTALLMENTS
            }
            SupportedPaymentOptionsRemote.SOUHOOLA -> {
                PaymentOption.SOUHOOLA
            }
            SupportedPaymentOptionsRemote.AMAN -> {
                PaymentOption.AMAN
            }
            SupportedPaymentOptionsRemote.FORSA -> {
                PaymentOption.FORSA
            }
            SupportedPaymentOptionsRemote.PREMIUM -> {
                PaymentOption.PREMIUM
            }
            SupportedPaymentOptionsRemote.CONTACT -> {
                PaymentOption.CONTACT
            }
            SupportedPaymentOptionsRemote.HALAN -> {
                PaymentOption.HALAN
            }
            SupportedPaymentOptionsRemote.SYMPL -> {
                PaymentOption.SYMPL
            }
            SupportedPaymentOptionsRemote.KIOSK -> {
                PaymentOption.KIOSK
            }
            SupportedPaymentOptionsRemote.INSTAPAY -> {
                PaymentOption.INSTAPAY
            }
        }
    }

    /**
     * The cast throws ClassCastException for any SelectableItem that is not a PaymentOption.
     */
    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as PaymentOption)
    }
}
