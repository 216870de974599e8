/*
 * Three pass-throughs that hand each email-step event, unchanged, to EventDispatcher.onHelpEvent.
 * The callers build the event objects, and nothing here adds to or filters them.
 */
package core.common.analytics.tracking

import app.dispatch.EventDispatcher
import io.galvito.customer.common.analytics.events.AnalyticsEmailFailed
import io.galvito.customer.common.analytics.events.AnalyticsEmailStepViewed
import io.galvito.customer.common.analytics.events.AnalyticsEmailSubmitted

/**
 * Tracks the email step of signing up through the app's event dispatcher (its one typed route for
 * any named event, which reaches the analytics tracker).
 */
object AnalyticsTracker {

    fun trackEmailStepViewed(event: AnalyticsEmailStepViewed) = EventDispatcher.onHelpEvent(event)

    fun trackEmailSubmitted(event: AnalyticsEmailSubmitted) = EventDispatcher.onHelpEvent(event)

    fun trackEmailFailed(event: AnalyticsEmailFailed) = EventDispatcher.onHelpEvent(event)
}
