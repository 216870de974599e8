/*
 * Splits a fare into base, distance and duration parts, each priced by a PriceItem, plus a
 * surcharge kept as a bare Double.
 */
package app.model2

data class FareBreakdownItem(
    val baseFare: BaseFareItem,
    val distanceFare: DistanceFareItem,
    val durationFare: DurationFareItem,
    val surcharge: Double,
) : SelectableItem {
    /**
     * The base fare pairs its own distance and duration figures with a cost.
     */
    data class BaseFareItem(
        val distance: Int,
        val duration: Int,
        val cost: PriceItem,
    ) : SelectableItem

    data class DistanceFareItem(
        val distanceBucketSize: Int,
        val cost: PriceItem,
    ) : SelectableItem

    data class DurationFareItem(
        val timeBucketSize: Int,
        val cost: PriceItem,
    ) : SelectableItem
}
