/*
 * Turns a payment method type into its localized display label by looking up one string resource
 * per method through the held Context.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import app.ui.model.PaymentMethodType2

/**
 * Map methodType: app.ui.model.PaymentMethodType2 -> paymentMethodLabel: kotlin.String
 */
class PaymentMethodLabels(private val context: Context) {
    fun paymentMethodLabel(model: PaymentMethodType2): String {
        // Exhaustive when without else: every PaymentMethodType2 constant needs a branch, so a new
        // constant stops compilation until one is added.
        return when (model) {
            // CASH, CARD and FAWRY use global-prefixed keys; the remaining methods use keys
            // without that prefix.
            PaymentMethodType2.CASH -> context.getString(Strings.global_cash)
            PaymentMethodType2.CARD -> context.getString(Strings.global_card)
            // These resource keys match the ones PaymentTypeLabels uses for the same methods, so
            // both mappings give the same text for a shared method.
            PaymentMethodType2.MPESA -> context.getString(Strings.m_pesa)
            PaymentMethodType2.FAWRY -> context.getString(Strings.global_fawry)
            PaymentMethodType2.VALU -> context.getString(Strings.valu)
            PaymentMethodType2.HALAN -> context.getString(Strings.halan)
            PaymentMethodType2.SYMPL -> context.getString(Strings.sympl)
            PaymentMethodType2.APPLE_PAY -> context.getString(Strings.apple_pay)
            PaymentMethodType2.WALLET -> context.getString(Strings.wallet)
            PaymentMethodType2.BANK_INSTALLMENTS -> context.getString(Strings.bank_installments)
            PaymentMethodType2.SOUHOOLA -> context.getString(Strings.souhoola)
            PaymentMethodType2.AMAN -> context.getString(Strings.aman)
            PaymentMethodType2.FORSA -> context.getString(Strings.forsa)
            PaymentMethodType2.PREMIUM -> context.getString(Strings.premium)
            PaymentMethodType2.CONTACT -> context.getString(Strings.contact)
            PaymentMethodType2.KIOSK -> context.getString(Strings.kiosk)
            PaymentMethodType2.INSTAPAY -> context.getString(Strings.instapay)
        }
    }
}
