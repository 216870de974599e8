/*
 * Event screen_booking_confirmation; the search session id may be null, and the aggregator type
 * defaults to DISTRIBUTION.
 */
package app.analytics.events

import app.analytics.NamedItem

data class TravelScreenBookingConfirmationEvent(
    val searchSessionId: String?,
    val aggregatorType: DistributionChannel = DistributionChannel.DISTRIBUTION
) : NamedItem("screen_booking_confirmation")
