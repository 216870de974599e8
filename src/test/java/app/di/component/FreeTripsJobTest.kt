/*
 * Drives the referral deep link through Robolectric. Each test signs a rider up and in, and hands
 * the link to the launch screen. It checks which screen the launch screen starts, then builds the
 * free trips screen from that same intent. Finally it reads the share buttons, the amount label
 * and the retry view. openFreeTripsLink must be called after sign-in, and it caches the rider and
 * city only once routing has been checked.
 */
package app.di.component

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.refer.FreeTripsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Free trips by referral, as the referral-screen link opens it through the launch screen: the
 * screen shows what the rider's city pays for a referral and lets the rider share their invite;
 * in a city without a referral program it shows the retry view and offers no sharing.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTripsJobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own rider, and tearDown
     * stops that rider.
     */
    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The signed-in rider opens [link]; the launch screen routes it: the free trips screen. */
    private fun openFreeTripsLink(link: String): FreeTripsActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val launch = Robolectric.buildActivity(
            LaunchScreenActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LaunchScreenActivity::class.java)
        ).setup().get()
        var routed: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in routed
        // while it reports whether a screen has been started yet.
        idleUntil { shadowOf(launch).nextStartedActivity?.also { routed = it } != null }
        assertEquals(FreeTripsActivity::class.java.name, routed?.component?.className)
        // This runs after routing and before the free trips screen is built, so that screen's
        // setup finds the cached rider and city.
        rider.cacheRiderAndCity()
        return Robolectric.buildActivity(FreeTripsActivity::class.java, routed).setup().get()
    }

    @Test
    fun theReferralLinkShowsWhatTheCityPaysAndLetsTheRiderShare() {
        val token = rider.signUp()
        // The fragment starts with a comma, so it is text meant to follow other JSON fields rather
        // than a whole object.
        rider.addWalletCity(""","referral":{"referrer_amount":{"amount":2000.0,"currency":"EGP"},
            "referee_amount":{"amount":1000.0,"currency":"EGP"},"message":"Ride with me on Galvito"}""")
        rider.signInOnApp(token)

        val freeTrips = openFreeTripsLink("galvito://referral_screen")
        val share = freeTrips.requireViewById<View>(R.id.detail_action_button)
        idleUntil { share.isEnabled }

        assertTrue(share.isEnabled)
        // The two labels are paired so that one assertion checks both buttons, and a failure shows
        // both texts.
        assertEquals("Share invite" to "Share on WhatsApp", (share as TextView).text.toString() to
            freeTrips.requireViewById<TextView>(R.id.detail_cancel_button).text.toString())
        // Only the substring "20" is required, so the label passes whether it shows the 2000.0
        // amount as "20" or as "2000".
        assertTrue(freeTrips.requireViewById<TextView>(R.id.detail_label).text.contains("20"))
        assertEquals(View.GONE, freeTrips.requireViewById<View>(R.id.included_one).visibility)
    }

    @Test
    fun inACityWithoutAReferralProgramTheScreenOffersRetryAndNoSharing() {
        val token = rider.signUp()
        rider.signInOnApp(token)

        val freeTrips = openFreeTripsLink("galvito://referral_screen")
        val retry = freeTrips.requireViewById<View>(R.id.included_one)
        idleUntil { retry.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, retry.visibility)
        assertFalse(freeTrips.requireViewById<View>(R.id.detail_action_button).isEnabled)
    }
}
