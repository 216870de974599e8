/*
 * Gives the same zero-to-two fraction digit formatting with java.text formatters; PriceFormatter
 * uses it below API level N. The currency formatter is shared and keeps the last currency set on
 * it.
 */
package app.pricing

import java.text.NumberFormat
import java.util.Currency

class LegacyPriceFormatter(locale: java.util.Locale) : PriceFormatting {

    private val currencyFormatter = createCurrencyFormatter(locale)

    private val numberFormatter = createNumberFormatter(locale)

    private fun createCurrencyFormatter(locale: java.util.Locale) = NumberFormat.getCurrencyInstance(
        locale
    ).applyDigits()

    private fun createNumberFormatter(locale: java.util.Locale) = NumberFormat.getNumberInstance(
        locale
    ).applyDigits()

    private fun NumberFormat.applyDigits() = apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
    }

    override fun formatNumber(value: Number): String = numberFormatter.format(value)

    /**
     * java.util.Currency.getInstance throws IllegalArgumentException for a code that is not a
     * supported ISO 4217 code, so formatting fails before any output.
     */
    override fun formatCurrency(value: Number, currencyIsoCode: String) = currencyFormatter.setCurrency(
        Currency.getInstance(
            currencyIsoCode
        )
    ).let {
        currencyFormatter.format(
            value
        )
    }
}
