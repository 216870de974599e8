/*
 * Data class named action_confirm_cancellation; its reservation id and shift time are private, but
 * the generated equals and toString still use them.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionConfirmCancellation(
    private val reservationId:String,
    private val shiftTime:String
): NamedItem(name = "action_confirm_cancellation")
