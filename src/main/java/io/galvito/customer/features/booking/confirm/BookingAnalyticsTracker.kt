/*
 * When the payload asks for a reminder, schedules a local trip reminder for the booking and
 * reports it to analytics; otherwise it does nothing.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.SetReminderPayload
import app.dispatch.EventDispatcher
import app.analytics.events.ActionSetLocalTripReminder
import ui.booking.interpolateTime

class BookingAnalyticsTracker(private val activity: ConfirmBookingActivity) : (SetReminderPayload) -> Unit {
    override fun invoke(p1: SetReminderPayload) {
        if (p1.setReminder) {
            // The tracking data returned by scheduling goes into the analytics event below.
            val trackingData = activity.getTimelyTripReminderManager().scheduleReminder(
                p1.bookingId,
                p1.pickupTime,
                ConfirmBookingActivity.getWaitTimeMillis(activity),
                p1.pickUpBuffer,
                p1.walkToStationFactor
            )

            // The remind-before value is built from the same wait time, pickup buffer and
            // walk-to-station factor that were passed to scheduleReminder.
            val remindBeforePickup = activity.getTimelyTripReminderManager().interpolateTime(
                ConfirmBookingActivity.getWaitTimeMillis(activity),
                p1.pickUpBuffer,
                p1.walkToStationFactor
            )
            EventDispatcher.actionSetLocalTripReminder(
                ActionSetLocalTripReminder(p1.bookingId, trackingData, remindBeforePickup)
            )
        }
    }
}
