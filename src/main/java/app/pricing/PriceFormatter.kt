/*
 * Turns price models into display strings. The create factory reads the first configured locale,
 * and a lazily built formatter picks the ICU or java.text implementation by API level. Every
 * currency outside the locale-formatted three becomes a formatted number joined by a space to a
 * label from CurrencyLabels, with the label placed first or last as asked.
 */
package app.pricing

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import app.ui.model.Currency2
import app.ui.model.PriceUiModel
import travel.labels.CurrencyLabels
import java.util.Locale
import kotlin.math.absoluteValue

class PriceFormatter private constructor(locale: Locale, private val currencyMapper: CurrencyLabels) {

    /**
     * Built on first use, so constructing a PriceFormatter does no formatter setup until something
     * is formatted.
     */
    private val formatter by lazy {
        if (SDK_INT >= Build.VERSION_CODES.N) IcuPriceFormatter(locale) else LegacyPriceFormatter(locale)
    }

    fun format(price: PriceUiModel, symbolFirst: Boolean = false) =
        formatAmount(price.amount, price.currency.name, symbolFirst)

    /**
     * Drops the sign first, so an amount of -12 formats exactly like 12.
     */
    fun formatAbsolute(
        price: PriceUiModel,
        symbolFirst: Boolean = false
    ) = formatAmount(price.amount.absoluteValue, price.currency.name, symbolFirst)

    fun symbolFor(currency: Currency2) = currencyMapper.currencyLabel(currency)

    fun formatValue(price: PriceUiModel) = formatNumber(price.amount)

    // BRL, EUR and GBP use the locale's currency format; other currencies get the mapped label.
    private fun formatAmount(
        number: Number,
        currencyCode: String,
        symbolFirst: Boolean
    ) = if (
        currencyCode == Currency2.BRL.name ||
        currencyCode == Currency2.EUR.name ||
        currencyCode == Currency2.GBP.name
    ) {
        // symbolFirst has no effect in this branch; the locale pattern decides where the symbol
        // goes.
        formatter.formatCurrency(number, currencyCode)
    } else {
        val formattedNumber = formatNumber(number)
        val symbol = symbolForCode(currencyCode)
        if (symbolFirst) "$symbol $formattedNumber" else "$formattedNumber $symbol"
    }

    /**
     * Currency2.valueOf throws for a name with no matching constant; the codes passed here come
     * from price.currency.name, so they always match.
     */
    private fun symbolForCode(currencyCode: String) = symbolFor(Currency2.valueOf(currencyCode))

    private fun formatNumber(number: Number) = formatter.formatNumber(number)

    companion object {

        fun create(context: Context, currencyMapper: CurrencyLabels): PriceFormatter {
            val locale = if (SDK_INT >= N) {
                // From API N the locale list is used and its first entry taken; below N the single
                // deprecated locale field is read instead.
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
            return PriceFormatter(locale, currencyMapper)
        }
    }
}
