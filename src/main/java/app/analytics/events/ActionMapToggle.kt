/*
 * Event sent when the map is zoomed during a ride, with the zoom direction as a MapZoomLevel.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionMapToggle(
        val rideId: String,
        val isRideStarted: Boolean,
        val mapStatus: MapZoomLevel,
        val bookingStatus: TripStatus2
) : NamedItem("action_map_toggle") {

    /**
     * Properties:
     * - ride_id
     * - is_ride_started
     * - map_status
     * - booking_status
     */

    enum class MapZoomLevel {
        ZOOM_IN,
        ZOOM_OUT;

        /**
         * Explicit strings per constant, e.g. ZOOM_OUT gives zoom_out.
         */
        fun serialize(): String = when (this) {
            ZOOM_IN -> "zoom_in"
            ZOOM_OUT -> "zoom_out"
        }
    }
}
