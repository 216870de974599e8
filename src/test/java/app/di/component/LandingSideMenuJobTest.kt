/*
 * Drives the older landing under Robolectric. A signed-up rider is signed in, the launch route
 * must lead to BookingLandingActivity, and that same intent builds the activity. The side menu's
 * header name and wallet label are read once they fill in. Then the drawer is opened from the end
 * side, and firing the settings item must start the settings screen.
 */
package app.di.component

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import io.galvito.customer.R
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the new home off, the launcher opens the older landing: its side menu shows the rider's
 * name and wallet balance, and a tapped item opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class LandingSideMenuJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theLandingsSideMenuShowsTheRidersNameAndWallet() {
        rider.signInOnApp(rider.signUp())
        val next = launchApp()
        assertEquals(BookingLandingActivity::class.java.name, next?.component?.className)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, next).setup().get()
        val menu = landing.binding.navView
        val name = menu.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        val wallet = menu.menu.findItem(R.id.navigation_item_wallet).actionView!!.findViewById<TextView>(R.id.wallet_currency_label)
        // Both texts fill in asynchronously, so the checks wait until neither is empty before
        // opening the drawer.
        idleUntil { name.text.isNotEmpty() && wallet.text.isNotEmpty() }

        landing.binding.drawerLayout.openDrawer(GravityCompat.END, false)
        idleUntil { landing.binding.drawerLayout.isDrawerOpen(GravityCompat.END) }
        assertEquals("Mona", name.text.toString())
        assertEquals(View.VISIBLE, wallet.visibility)
        // A new account is expected to hold no balance, so the formatted amount only has to
        // contain a zero; on failure the message shows the text actually displayed.
        assertTrue(wallet.text.toString(), wallet.text.contains("0"))
        assertTrue(menu.menu.findItem(R.id.navigation_item_bookings).isVisible)

        menu.menu.performIdentifierAction(R.id.navigation_item_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(landing).nextStartedActivity?.component?.className)
    }
}
