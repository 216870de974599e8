package app.model2

/**
 * All fare parts are PriceItems, and only promoDiscount may be null.
 */
data class TravelTripFareDetailsItem(
    val finalFare: PriceItem,
    val baseFare: PriceItem,
    val convenienceFee: PriceItem,
    val seatsBaseFare: PriceItem,
    val promoDiscount: PriceItem?,
) : SelectableItem
