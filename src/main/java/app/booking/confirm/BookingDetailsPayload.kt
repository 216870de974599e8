/*
 * Bundles the values shown for a booking's details: seat count, price, promo code and package
 * flags.
 */
package app.booking.confirm

import app.ui.model.TripPriceUiModel

data class BookingDetailsPayload(
    val seatsCount: Int,
    val price: TripPriceUiModel,
    val promoCodeDetails: PromoCodePayload,
    val isCommuterPackageApplied: Boolean,
    val isPackageCrossSellFlagEnabled: Boolean
)
