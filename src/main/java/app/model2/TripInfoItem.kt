/*
 * Trip details where price, seat count and category are required and the remaining fields may be
 * null.
 */
package app.model2

data class TripInfoItem(
    val tripPrice: TripPrice,
    val availableSeatsCount: Int,
    val rating: Int?,
    val busLateness: Long?,
    val tripCategoryInfo: TripCategoryInfoItem,
    val dynamicRideInfoItem: DynamicRideInfoItem?,
    val serviceFee: PriceItem?,
    val isServiceFeeApplied: Boolean?
) : SelectableItem
