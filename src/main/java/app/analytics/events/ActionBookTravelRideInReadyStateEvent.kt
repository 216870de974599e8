/*
 * Analytics event sharing the action_book_ride name with ActionBookTripEvent, defaulting to the
 * DISTRIBUTION channel and a SUCCESS status.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionBookTravelRideInReadyStateEvent(
    val tripId: String,
    val searchSessionId: String?,
    val seatCount: Int,
    val aggregatorType: DistributionChannel = DistributionChannel.DISTRIBUTION,
    val status: CompletionStatus = CompletionStatus.SUCCESS
) : NamedItem("action_book_ride")
