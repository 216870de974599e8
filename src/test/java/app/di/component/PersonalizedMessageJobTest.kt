/*
 * Signs a rider in, turns on the new home screen through Remote Config defaults merged with the
 * app's own, and builds the home from the launcher's intent. The greeting view is looked up by id
 * inside the wait, because it may be missing or empty at first. The floating button is then
 * tapped, and the main looper is advanced in 16 ms steps, drawing the window each time, until the
 * drawer reports open at the end edge.
 */
package app.di.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.config.RemoteConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.home.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home a signed-in rider reaches from the launcher greets them by their first name, and the
 * greeting's button opens the side menu.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizedMessageJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theHomeGreetsTheRiderAndItsButtonOpensTheSideMenu() {
        rider.signInOnApp(rider.signUp())
        // The app's own defaults are passed with the flag added, so the home is built with them
        // and with the new home screen on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfigDefaults.defaults + ("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        var greeting: TextView? = null
        idleUntil { home.findViewById<TextView>(R.id.fabTitle)?.also { greeting = it }?.text?.isNotEmpty() == true }
        assertEquals("Hi Mona, where are you going today?", greeting!!.text.toString())

        val drawer = home.homeViewBinding.drawerLayout
        home.findViewById<android.view.View>(R.id.fab).performClick()
        // The drawer slides open frame by frame as the screen is drawn.
        val frame = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        idleUntil {
            // Each step advances the main looper by one 16 ms frame before the window is drawn and
            // the drawer is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            home.window.decorView.draw(frame)
            drawer.isDrawerOpen(GravityCompat.END)
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
    }
}
