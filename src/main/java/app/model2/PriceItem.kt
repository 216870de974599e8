/*
 * Integer amount paired with a currency code.
 */
package app.model2

data class PriceItem(
  val amount: Int,
  val currency: CurrencyCode
) : SelectableItem
