/*
 * Declares two formatting calls: one for a plain number, and one for an amount in the currency
 * given by its ISO code.
 */
package app.pricing

/** The locale formatting PriceFormatter delegates to: IcuPriceFormatter from API N, LegacyPriceFormatter before. */
interface PriceFormatting {

    fun formatNumber(value: Number): String

    fun formatCurrency(value: Number, currencyIsoCode: String): String
}
