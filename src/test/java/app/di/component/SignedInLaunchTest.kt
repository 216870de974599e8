/*
 * Checks that the launcher's routing for a signed-in rider follows the new-home remote config
 * flag. The rider is signed in once and launchApp is called twice. The first call, with the flag
 * not set, must reach the booking landing. The second, with the flag set through remote config
 * defaults, must reach the home screen, which is then built and must add at least one widget.
 */
package app.di.component

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.home.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A rider who signed up in a city opens the app: the launcher sends them on to the landing that
 * the new-home flag chooses (in this package for the component's session store).
 */
@RunWith(RobolectricTestRunner::class)
class SignedInLaunchTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aSignedInRiderIsSentToTheLandingThatTheHomeFlagChooses() {
        rider.signInOnApp(rider.signUp())

        // With the flag not set in the defaults, the launcher routes to the booking landing.
        val landing = launchApp()
        assertEquals(BookingLandingActivity::class.java.name, landing?.component?.className)

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = launchApp()
        assertEquals(HomeScreenActivity::class.java.name, home?.component?.className)
        val shown = Robolectric.buildActivity(HomeScreenActivity::class.java, home).setup().get()
        val widgets = shown.homeViewBinding.linearContainer
        idleUntil { widgets.childCount > 0 }
        assertTrue(widgets.childCount > 0)
    }
}
