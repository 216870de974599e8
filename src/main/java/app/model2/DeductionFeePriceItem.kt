/*
 * Price amount in a currency, with an optional count of deducted package seats.
 */
package app.model2

data class DeductionFeePriceItem(
  val amount: Int,
  val currency: CurrencyCode,
  val deductedPackageSeatCount: Int?
) : SelectableItem
