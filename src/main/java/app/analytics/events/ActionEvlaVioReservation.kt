/*
 * Holds a package option id and referrer screen, reported under the event name
 * action_cancel_package_reservation.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionEvlaVioReservation(
    val packageOptionId: String,
    val source: ReferrerScreen
) : NamedItem("action_cancel_package_reservation")
