/*
 * Forwards each sign-in event to EventDispatcher.onHelpEvent unchanged and returns whatever the
 * dispatcher returns.
 */
package tracking

import analytics.AuthPhoneViewedEvent
import analytics.DeactivationNoticeShownEvent
import analytics.LoginMethodClickedEvent
import analytics.LoginSucceededEvent
import analytics.WithdrawConsentShownEvent
import app.dispatch.EventDispatcher

/** The older sign-in screen's events, handed on to the app's trackers through the dispatcher. */
object AnalyticsTracker {

    /**
     * Events with no data are sent as their shared object, while the others arrive already built
     * by the caller.
     */
    fun trackAuthPhoneViewed() = EventDispatcher.onHelpEvent(AuthPhoneViewedEvent)

    fun trackLoginMethodClicked(event: LoginMethodClickedEvent) = EventDispatcher.onHelpEvent(event)

    fun trackLoginSucceeded(event: LoginSucceededEvent) = EventDispatcher.onHelpEvent(event)

    fun trackDeactivationNoticeShown() = EventDispatcher.onHelpEvent(DeactivationNoticeShownEvent)

    /**
     * Tracker sends this same WithdrawConsentShownEvent object, so both paths dispatch it
     * identically.
     */
    fun trackWithdrawConsentShown() = EventDispatcher.onHelpEvent(WithdrawConsentShownEvent)
}
