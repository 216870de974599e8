/*
 * Analytics event reported as action_select_ride_result for picking a trip from search results.
 * Unlike the travel variant, searchSessionId must be present. The pick-up and drop-off mode and
 * duration, seat class, category and rank may be null when unknown.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectTripResultEvent(
    val searchSessionId: String,
    val tripId: String,
    val resultOrder: Int,
    val seatsCount: Int,
    val tripDate: String,
    val pickUpTime: String,
    val pickUpStationId: String,
    val dropOffStationId: String,
    val pickUpMode: String?,
    val pickUpTravelDuration: String?,
    val dropOffMode: String?,
    val dropOffTravelDuration: String?,
    val isHighDemand: Boolean,
    val tripType: PricingType,
    val categoryType: SeatClass?,
    val category: SearchCategory?,
    val isRecommendedTrip: Boolean,
    val rank: Int?
) : NamedItem("action_select_ride_result")
