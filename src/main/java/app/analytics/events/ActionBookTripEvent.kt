/*
 * Analytics event for a booking, logged under the same action_book_ride name as
 * ActionBookTravelRideInReadyStateEvent, though its aggregatorType defaults to another
 * DistributionChannel constant; promoCode and package ids may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionBookTripEvent(
    val tripType: PricingType,
    val rideId: String,
    val paymentMode: PaymentMethod2,
    val seatsCount: Int,
    val promoCode: String?,
    val category: TravelPassType,
    val isCrossSellPackageIncluded: Boolean,
    val packageId: String?,
    val packageProductId: String?,
    val searchSessionId: String?,
    val aggregatorType: DistributionChannel = DistributionChannel.SWVL
) : NamedItem("action_book_ride")
