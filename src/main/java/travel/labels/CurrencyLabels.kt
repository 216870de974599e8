/*
 * Turns a currency value into its localized display label by looking up one string resource per
 * currency through the held Context.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import app.ui.model.Currency2

/**
 * Map currency: app.ui.model.Currency2 -> currencyLabel: kotlin.String
 */
class CurrencyLabels(private val context: Context) {
    fun currencyLabel(model: Currency2): String {
        // The when has no else branch, so it must cover every Currency2 constant; adding a
        // constant to Currency2 stops compilation until a branch is added here.
        return when (model) {
            Currency2.EGP -> context.getString(Strings.global_egpCurrency)
            Currency2.USD -> context.getString(Strings.global_usdCurrency)
            Currency2.KES -> context.getString(Strings.global_kesCurrency)
            Currency2.PKR -> context.getString(Strings.global_pkrCurrency)
            Currency2.AED -> context.getString(Strings.global_aedCurrency)
            Currency2.JOD -> context.getString(Strings.global_jodCurrency)
            Currency2.SAR -> context.getString(Strings.global_sarCurrency)
            Currency2.INR -> context.getString(Strings.global_inrCurrency)
            Currency2.MYR -> context.getString(Strings.global_myrCurrency)
            Currency2.IDR -> context.getString(Strings.global_idrCurrency)
            Currency2.BRL -> context.getString(Strings.global_brlCurrency)
            Currency2.ARS -> context.getString(Strings.global_arsCurrency)
            Currency2.CLP -> context.getString(Strings.global_clpCurrency)
            Currency2.GBP -> context.getString(Strings.global_gbpCurrency)
            // EUR reads the euroCurrency key, not a key built from the currency code like the
            // other branches.
            Currency2.EUR -> context.getString(Strings.global_euroCurrency)
            Currency2.MXN -> context.getString(Strings.global_mxnCurrency)
            Currency2.KWD -> context.getString(Strings.global_kwdCurrency)
        }
    }
}
