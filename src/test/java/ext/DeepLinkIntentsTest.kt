/*
 * Checks that notification deep links survive a round trip. DeepLinkIntents.buildPendingIntent
 * packs a resource name and a data map into a PendingIntent, and Robolectric's shadow exposes the
 * Intent inside it. NotificationPayloadSource then reads that Intent's extras back the way it
 * reads a pushed message. In the help case those extras go on to DeepLinkRuleEngine to pick the
 * screen, and the last case calls BookingDetailsDeepLinkRule directly. Both PendingIntent tests
 * initialise AppContext with the Robolectric application before building.
 */
package ext

import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import app.context.AppContext
import io.galvito.customer.common.deeplink.DeepLinkRuleEngine
import io.galvito.customer.common.deeplink.rules.BookingDetailsDeepLinkRule
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.common.deeplink.source.NotificationPayloadSource
import io.galvito.customer.features.help.GeneralHelpActivity
import notification.NotificationHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A trip reminder's notification opens the app's start with the booking it is about. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkIntentsTest {

    @Test
    fun aTripReminderOpensTheLaunchScreenWithTheBookingToShow() {
        AppContext.init(RuntimeEnvironment.getApplication())

        // The trailing !! fails the test at once if buildPendingIntent returns null for this
        // resource.
        val pending = DeepLinkIntents.buildPendingIntent(
            NotificationHandler(),
            hashMapOf("booking_id" to "b-42", "source_screen" to "LOCAL_TRIP_REMINDER"),
            ResourceName.BOOKING_DETAILS
        )!!

        val opened = shadowOf(pending).savedIntent
        // The notification opens the launch screen rather than the booking screen itself, so which
        // screen follows is carried only in the extras.
        assertEquals("io.galvito.customer.features.LaunchScreenActivity", opened.component?.className)
        // The launch screen reads the extras back the way it reads a pushed message's data.
        val source = NotificationPayloadSource(opened.extras!!)
        assertEquals(ResourceName.BOOKING_DETAILS, source.getResourceName())
        assertEquals("b-42", source.getDeepLinkData()!!["booking_id"])
    }

    @Test
    fun aHelpNotificationOpensTheHelpScreen() {
        AppContext.init(RuntimeEnvironment.getApplication())

        // An empty data map is enough here, because the resource name alone has to select the help
        // screen.
        val pending = DeepLinkIntents.buildPendingIntent(NotificationHandler(), hashMapOf(), ResourceName.HELP)!!

        val source = NotificationPayloadSource(shadowOf(pending).savedIntent.extras!!)
        // setUserLoggedIn returns the engine, so the logged-in flag is set to true in the same
        // chain that resolves the route.
        val help = DeepLinkRuleEngine.setUserLoggedIn(true).getIntent(RuntimeEnvironment.getApplication(), source)
        assertEquals(GeneralHelpActivity::class.java.name, help?.component?.className)
    }

    @Test
    fun aBookingLinkWithAnUnknownSourceScreenOpensAsFromANotification() {
        // The source_screen value differs from the first test's LOCAL_TRIP_REMINDER only by case,
        // and the rule falls back to NOTIFICATION for it.
        val intent = BookingDetailsDeepLinkRule().getIntent(
            RuntimeEnvironment.getApplication(),
            hashMapOf("booking_id" to "b-42", "source_screen" to "local_trip_reminder")
        )

        assertEquals(BookingSourceScreen.NOTIFICATION, intent.getSerializableExtra("source_screen"))
    }
}
