/*
 * Formats plain numbers and currency amounts with android.icu formatters built once for the given
 * locale, each showing between zero and two fraction digits. formatCurrency sets the currency on
 * the one shared currency formatter and then formats, so that formatter keeps the last currency
 * set.
 */
package app.pricing

import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.os.Build.VERSION_CODES.N
import androidx.annotation.RequiresApi

@RequiresApi(N)
class IcuPriceFormatter(locale: java.util.Locale) : PriceFormatting {

    private val currencyFormatter = createCurrencyFormatter(locale)

    private val numberFormatter = createNumberFormatter(locale)

    private fun createCurrencyFormatter(locale: java.util.Locale) = NumberFormat.getCurrencyInstance(
        locale
    ).applyDigits()

    private fun createNumberFormatter(locale: java.util.Locale) = NumberFormat.getNumberInstance(
        locale
    ).applyDigits()

    /**
     * With these limits, 12 formats with no decimals, 12.5 keeps one digit and 12.3456 rounds to
     * 12.35.
     */
    private fun NumberFormat.applyDigits() = apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
    }

    override fun formatNumber(value: Number): String = numberFormatter.format(value)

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
