/*
 * Turns a reminder payload into a local trip reminder analytics event, using the activity's
 * reminder manager and its duration to the station.
 */
package io.galvito.customer.features.booking.confirm

import app.analytics.events.ActionSetLocalTripReminder
import app.booking.confirm.SetReminderPayload
import app.dispatch.EventDispatcher
import ui.booking.interpolateTime

internal class BookingEventSender(
    private val activity: LegacyConfirmBookingActivity
) : (SetReminderPayload) -> Unit {

    private fun sendBookingEvent(it: SetReminderPayload) {
        // Payloads with setReminder false send nothing.
        if (it.setReminder) {
            val reminderTime = activity.timelyTripReminderManager.computeReminderTime(
                it.bookingId, it.pickupTime, activity.durationToStation, it.pickUpBuffer, it.walkToStationFactor
            )
            // The interval uses the same manager, duration, buffer and walk factor as the reminder
            // time, but no booking id or pickup time.
            val interval = interpolateTime(activity.timelyTripReminderManager, activity.durationToStation, it.pickUpBuffer, it.walkToStationFactor)
            EventDispatcher.actionSetLocalTripReminder(ActionSetLocalTripReminder(it.bookingId, reminderTime, interval))
        }
    }

    override fun invoke(p1: SetReminderPayload) {
        sendBookingEvent(p1)
    }
}
