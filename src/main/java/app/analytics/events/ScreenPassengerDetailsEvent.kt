/*
 * Passenger details screen event that records which flow opened it and the total passenger count.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ScreenPassengerDetailsEvent(
    val source: PassengerDetailsSource,
    val totalNumberOfPassengers: Int
) : NamedItem(
    "screen_passenger_details"
) {
    enum class PassengerDetailsSource {
        SCREEN_SEAT_SELECT,
        ADD_PASSENGER_DETAILS;

        /**
         * English lowercasing turns SCREEN_SEAT_SELECT into screen_seat_select whatever the device
         * locale is.
         */
        fun serialize() = this.name.lowercase(Locale.ENGLISH)
    }
}
