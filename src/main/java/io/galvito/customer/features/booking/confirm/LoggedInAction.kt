/*
 * Opens the home screen as a new root task, marking the landing source as logged in.
 */
package io.galvito.customer.features.booking.confirm

import app.analytics.events.ScreenHomeLandingEvent

class LoggedInAction(private val activity: ConfirmBookingActivity) : () -> Unit {
    override fun invoke() {
        activity.getHomeScreenBuilder()
            .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
            .withContext(activity)
            .startNewRoot()
    }
}
