/*
 * Three optional price parts: promo discount, package discount and wallet-applied amount.
 */
package app.model2

data class PriceBreakDownItem(
  val promoDiscount: PriceItem?,
  val packageDiscount: PriceItem?,
  val walletAppliedAmount: PriceItem?
) : SelectableItem
