/*
 * Bundles a trip's price figures; only the cross-sell price and the two service-fee fields may be
 * null.
 */
package app.model2

data class TripPrice(
    val totalPrice: PriceItem,
    val subtotalPrice: PriceItem,
    val amountToPay: PriceItem,
    val packageCrossSellPrice: PriceItem?,
    val priceBreakDown: PriceBreakDownItem,
    val isServiceFeeApplied: Boolean? = null,
    val serviceFee: PriceItem? = null
): SelectableItem {
  override fun toString(): String {
    return "TripPriceItem(totalPrice=$totalPrice, subtotalPrice=$subtotalPrice, amountToPay=$amountToPay, packageCrossSellPrice=$packageCrossSellPrice, priceBreakDown=$priceBreakDown, isServiceFeeApplied=$isServiceFeeApplied, serviceFee=$serviceFee)"
  }
}
