package app.model2

/**
 * Minimum and maximum bounds of a price range as Doubles, tagged with a CurrencyCode.
 */
data class TravelPriceRangeFilterItem(
    val rangeMinimum: Double,
    val rangeMaximum: Double,
    val rangeCurrency: CurrencyCode,
): SelectableItem
