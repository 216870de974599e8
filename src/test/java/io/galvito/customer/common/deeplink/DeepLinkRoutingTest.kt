/*
 * Routes custom-scheme URIs through DeepLinkRuleEngine, wrapped in URiSource, and checks the
 * intents that come back. setUserLoggedIn returns the engine for chaining. The engine is
 * referenced as a shared object, so each test sets the login state itself.
 */
package io.galvito.customer.common.deeplink

import android.net.Uri
import io.galvito.customer.common.deeplink.source.URiSource
import io.galvito.customer.features.booking.details.rating.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Deep links as the launch screen routes them, through the app's own component (the trip-rating
 * switch comes from the application's entry point).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Uses whatever login state was set last.
     */
    private fun route(link: String) = DeepLinkRuleEngine.getIntent(app, URiSource(Uri.parse(link)))

    @Test
    fun aTripFeedbackLinkOpensTheRatingScreenWithTheBookingAndAFiveRating() {
        val intent = DeepLinkRuleEngine.setUserLoggedIn(true).getIntent(
            app, URiSource(Uri.parse("galvito://trip_feedback?booking_id=b1&captain_name=Sam"))
        )!!
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        assertEquals("b1", intent.getStringExtra("booking_id"))
        // The link carries no rating, yet 5.0 is expected; the 0 default would show if the extra
        // were missing.
        assertEquals(5.0f, intent.getFloatExtra("rating_value", 0f))
    }

    @Test
    fun aLinkThatNeedsLoginIsHeldUntilAfterLoginAndHandedOutOnce() {
        DeepLinkRuleEngine.setUserLoggedIn(false)
        // While logged out, the engine returns null and holds the intent instead.
        assertNull(route("galvito://trip_feedback?booking_id=b2"))

        val held = DeepLinkRuleEngine.getCachedIntent()!!
        assertEquals("b2", held.getStringExtra("booking_id"))
        assertNull(DeepLinkRuleEngine.getCachedIntent())
    }

    @Test
    fun unknownNamesOpenNothing() {
        assertNull(DeepLinkRuleEngine.setUserLoggedIn(true).getIntent(app, URiSource(Uri.parse("galvito://nowhere"))))
    }
}
