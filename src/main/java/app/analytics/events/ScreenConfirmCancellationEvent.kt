/*
 * Event screen_confirm_cancellation with two display flags and an optional reschedule amount
 * string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenConfirmCancellationEvent(
    val isConfirmPolicyDisplayed: Boolean,
    val isRescheduleDisplayed: Boolean,
    val rescheduleAmount: String?,
) : NamedItem("screen_confirm_cancellation")
