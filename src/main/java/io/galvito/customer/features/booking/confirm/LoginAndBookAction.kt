/*
 * Starts the home screen from the activity with a logged-in landing source and asks the builder to
 * clear the task.
 */
package io.galvito.customer.features.booking.confirm

import app.analytics.events.ScreenHomeLandingEvent

internal class LoginAndBookAction(private val activity: LegacyConfirmBookingActivity) : () -> Unit {

    override fun invoke() {
        activity.homeScreenBuilder
                .landingSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                .from(activity)
                .clearTask(true)
                .start()
    }
}
