/*
 * Data class that passes status_passenger_details_added_successfully to NamedItem, with a
 * passenger count and a free-form type string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionPassengerDetailsAddedSuccessfully(
    val passengersCount: Int,
    val type:String
):NamedItem(name = "status_passenger_details_added_successfully")
