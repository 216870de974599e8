/*
 * Event screen_passenger_details that carries a type string and the total passenger count.
 */
package app.analytics.events

import app.analytics.NamedItem

data class MarketplaceScreenPassengerDetailsEvent(
    val type: String,
    val totalNumberOfPassengers: Int
) : NamedItem("screen_passenger_details")
