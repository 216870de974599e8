/*
 * Data class that passes action_confirm_cancel_package_reservation to NamedItem, with a package
 * option id and the ReferrerScreen source.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionConfirmEvlaVioReservation(
    val packageOptionId:String,
    val source: ReferrerScreen

):NamedItem("action_confirm_cancel_package_reservation")
