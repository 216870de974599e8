/*
 * Turns a PaymentMethod3 value into its localized label through string resources from the held
 * Context. The branches match PaymentMethodLabels key for key, plus an EBANX entry.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import app.ui.model.PaymentMethod3

/**
 * Map paymentType: app.ui.model.PaymentMethod3 -> paymentTypeLabel: kotlin.String
 */
class PaymentTypeLabels(private val context: Context) {
    /**
     * Each call reads the resource again, so the text follows the Context's current configuration.
     */
    fun paymentTypeLabel(model: PaymentMethod3): String {
        // No else branch, so every PaymentMethod3 constant must be listed; a new constant is a
        // compile error until it is handled here.
        return when (model) {
            PaymentMethod3.CASH -> context.getString(Strings.global_cash)
            PaymentMethod3.CARD -> context.getString(Strings.global_card)
            PaymentMethod3.FAWRY -> context.getString(Strings.global_fawry)
            // EBANX appears only in this mapping and reads a label-title key rather than a plain
            // name key.
            PaymentMethod3.EBANX -> context.getString(Strings.ebanx_label_title)
            PaymentMethod3.MPESA -> context.getString(Strings.m_pesa)
            PaymentMethod3.VALU -> context.getString(Strings.valu)
            PaymentMethod3.HALAN -> context.getString(Strings.halan)
            PaymentMethod3.SYMPL -> context.getString(Strings.sympl)
            PaymentMethod3.APPLE_PAY -> context.getString(Strings.apple_pay)
            PaymentMethod3.WALLET -> context.getString(Strings.wallet)
            PaymentMethod3.BANK_INSTALLMENTS -> context.getString(Strings.bank_installments)
            PaymentMethod3.SOUHOOLA -> context.getString(Strings.souhoola)
            PaymentMethod3.AMAN -> context.getString(Strings.aman)
            PaymentMethod3.FORSA -> context.getString(Strings.forsa)
            PaymentMethod3.PREMIUM -> context.getString(Strings.premium)
            PaymentMethod3.CONTACT -> context.getString(Strings.contact)
            PaymentMethod3.KIOSK -> context.getString(Strings.kiosk)
            PaymentMethod3.INSTAPAY -> context.getString(Strings.instapay)
        }
    }
}
