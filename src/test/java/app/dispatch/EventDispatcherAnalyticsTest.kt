/*
 * Checks that an event sent through EventDispatcher reaches Firebase Analytics under a snake_case
 * name with snake_case parameters, and that a default handler returning true stops it. Each test
 * first clears the logged events of the Firebase instance and registers a new tracker, because
 * EventDispatcher is called statically and its registration is shared across tests.
 */
package app.dispatch

import android.app.Application
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics2.FirebaseAnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDispatcherAnalyticsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun dispatchedEventReachesTheAnalyticsSinkWithItsProperties() {
        val sink = FirebaseAnalytics.getInstance(app).apply { resetAnalyticsData() }
        // As CustomerApp registers it.
        EventDispatcher.registerAnalytics(tracker = FirebaseAnalyticsTracker(app)) { false }

        EventDispatcher.onScreenHomeLanding(
            ScreenHomeLandingEvent(
                isLocationEnabled = true,
                isLocationPermissionGranted = false,
                source = ScreenHomeLandingEvent.LandingSource.LOGGED_IN,
                isNewHomeScreenExperimentEnabled = true,
            )
        )

        val event = sink.loggedEvents.single()
        assertEquals("screen_home_landing", event.name)
        assertEquals(true, event.params.getBoolean("is_location_enabled"))
        // The fallback of true means a missing key would fail this check, so the key must be
        // present and set to false.
        assertEquals(false, event.params.getBoolean("is_location_permission_granted", true))
        assertEquals("logged_in", event.params.getString("source"))
        // Properties not set on the event are left out rather than sent empty.
        assertTrue(!event.params.containsKey("displayed_categories"))
    }

    @Test
    fun defaultHandlerThatConsumesTheEventKeepsItFromTheSink() {
        val sink = FirebaseAnalytics.getInstance(app).apply { resetAnalyticsData() }
        EventDispatcher.registerAnalytics(tracker = FirebaseAnalyticsTracker(app)) { true }

        EventDispatcher.onScreenHomeLanding(
            ScreenHomeLandingEvent(true, true, null, isNewHomeScreenExperimentEnabled = false)
        )

        // The handler returned true, so it consumed the event before the tracker saw it.
        assertTrue(sink.loggedEvents.isEmpty())
    }
}
