/*
 * Analytics event reported as action_travel_select_ride_result, which differs from the class name,
 * for picking a travel trip from search results. Fares, rating and durations are kept as
 * preformatted strings. Only searchSessionId may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectTravelTripResultEvent(
    val operatorId: String,
    val operatorName: String,
    val operatorRating: String,
    val baseFare: String,
    val effectiveFare: String,
    val numOfAmenities: Int,
    val searchSessionId: String?,
    val resultOrder: Int,
    val tripDate: String,
    val tripId: String,
    val pickUpTime: String,
    val pickUpMode: String,
    val pickUpTravelDuration: String,
    val dropOffMode: String,
    val dropOffTravelDuration: String,
    val aggregator: String
) : NamedItem("action_travel_select_ride_result")
