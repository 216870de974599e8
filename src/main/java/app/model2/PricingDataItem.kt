package app.model2

/**
 * Pricing details in which the original price, the pre-multiplier price and the PricingPlan are
 * all optional.
 */
data class PricingDataItem(
    val originalPrice: PriceItem?,
    val preMultiplierPrice: PriceItem?,
    val multiplierType: PricingPlan?,
): SelectableItem
