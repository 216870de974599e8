package core.base.tracking.events

import app.analytics.events.ActionClickEvent
import app.dispatch.EventDispatcher

/** The business screens' taps, sent to the app's analytics as click events named by what was tapped. */
object AnalyticsTracker {

    /** A business booking opened from the business bookings list. */
    fun trackBusinessBookingClicked() =
        EventDispatcher.onActionClickEvent(ActionClickEvent("business_booking", 0))

    /** The business rider's "complete registration" button. */
    fun trackCompleteRegistrationClicked() =
        EventDispatcher.onActionClickEvent(ActionClickEvent("complete_business_registration", 0))
}
