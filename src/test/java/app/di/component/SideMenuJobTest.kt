/*
 * Checks the new home screen's side menu for a signed-in rider: what the drawer shows, which items
 * the city's configuration hides or shows, and where tapped items lead. openHome turns the
 * new-home flag on through remote config defaults and expects the launcher to route to the home
 * screen. It then waits until the drawer header holds the rider's name, since the name is bound
 * only once the rider has loaded. tap clears any queued starts, fires a menu item through the menu
 * itself and returns the class of the screen that starts. The second test edits the city's
 * configuration on the server before signing in, so the menu sees chat and private trips turned
 * on.
 */
package app.di.component

import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.core.view.GravityCompat
import app.config.RemoteConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.booking.landing.minovio.landing.PrivateTripLandingActivity
import io.galvito.customer.features.help.GeneralHelpActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.settings.SettingsActivity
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
 * A signed-in rider reaches the new home screen from the launcher, opens the side menu, sees their
 * name and the menu items their city allows, and a tapped item opens its screen: help opens the
 * in-app help through its link, and reads chat where the city's chat is on.
 */
@RunWith(RobolectricTestRunner::class)
class SideMenuJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The launcher's next screen, the home screen while the new-home flag is on, once its menu is bound. */
    private fun openHome(): HomeScreenActivity {
        // The map plus operator gives a copy of the defaults with this key set to true, replacing
        // the key if the defaults already hold it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfigDefaults.defaults + ("customer_app_new_home_screen_enabled" to true))
        val next = launchApp()
        assertEquals(HomeScreenActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, next).setup().get()
        val name = home.homeViewBinding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        idleUntil { name.text.isNotEmpty() }
        return home
    }

    /** Taps the menu item [id] (as the drawer's list does) and returns the screen that starts. */
    private fun tap(home: HomeScreenActivity, id: Int): String? {
        while (shadowOf(home).nextStartedActivity != null) Unit
        // performIdentifierAction runs the item's selection the way a tap in the drawer's list
        // would, without the drawer being open.
        home.homeViewBinding.navigationView.menu.performIdentifierAction(id, 0)
        return shadowOf(home).nextStartedActivity?.component?.className
    }

    @Test
    fun theRiderOpensSettingsFromTheSideMenu() {
        // No browser offering custom tabs here: links open in a plain browser or the app.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        rider.signInOnApp(rider.signUp())
        val home = openHome()
        val drawer = home.homeViewBinding.drawerLayout
        val menu = home.homeViewBinding.navigationView.menu

        // Opens the drawer on the end side without animation; the wait below lets the drawer
        // report its open state.
        drawer.openDrawer(GravityCompat.END, false)
        idleUntil { drawer.isDrawerOpen(GravityCompat.END) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
        val name = home.homeViewBinding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        assertEquals("Mona", name.text.toString())
        assertTrue(menu.findItem(R.id.navigation_item_bookings).isVisible)
        assertTrue(menu.findItem(R.id.navigation_item_settings).isVisible)
        assertTrue(menu.findItem(R.id.navigation_item_payment).isVisible)
        // A rider of a regular city has no business trips, and Cairo offers no private buses.
        assertFalse(menu.findItem(R.id.navigation_item_business).isVisible)
        assertFalse(menu.findItem(R.id.navigation_item_private_trip).isVisible)

        assertEquals(SettingsActivity::class.java.name, tap(home, R.id.navigation_item_settings))

        // Help (the city's chat is off) opens the in-app help's link, which the launch screen routes.
        val helpRow = menu.findItem(R.id.navigation_item_help).actionView!!.findViewById<TextView>(R.id.help_title)
        assertEquals("Help", helpRow.text.toString())
        // Clears earlier starts, including the Settings one from tap, so the next read is the help
        // link.
        while (shadowOf(home).nextStartedActivity != null) Unit
        menu.performIdentifierAction(R.id.navigation_item_help, 0)
        val link = shadowOf(home).nextStartedActivity
        assertEquals("galvito://help", link.dataString)
        // Asks the package manager which activity handles the link; the launch screen is expected
        // to own it.
        val handler = home.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(LaunchScreenActivity::class.java.name, handler)
        // Makes the link explicit for the launch screen, so that activity is built with the link's
        // data.
        val launch = Robolectric.buildActivity(LaunchScreenActivity::class.java, link.setClassName(home, handler)).setup().get()
        var help: android.content.Intent? = null
        // The launch screen routes asynchronously, so the started intent is captured during the
        // wait.
        idleUntil { shadowOf(launch).nextStartedActivity?.also { help = it } != null }
        assertEquals(GeneralHelpActivity::class.java.name, help?.component?.className)
    }

    @Test
    fun thePrivateTripAndChatItemsShowWhenTheCityOffersThem() {
        val token = rider.signUp()
        // Reads the city's configuration from the server, turns on the private bus flag and chat,
        // then posts the configuration back through the admin route.
        val city = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        city.getJSONObject("feature_flags").getJSONObject("request_private_bus").put("enabled", true)
        rider.post("_admin/cities", city.put("chat", org.json.JSONObject().put("enabled", true).put("url", "chat")).toString())
        // The app's database outlives a test here: a rider kept by an earlier test would be read first.
        rider.component.database().openHelper.writableDatabase.execSQL("DELETE FROM user_info")
        rider.signInOnApp(token)
        val home = openHome()

        val helpRow = home.homeViewBinding.navigationView.menu.findItem(R.id.navigation_item_help).actionView!!.findViewById<TextView>(R.id.help_title)
        // The row begins with its plain help text and changes only once the city's chat setting
        // has loaded, hence the wait.
        idleUntil { helpRow.text.toString() == "Chat with us" }
        assertEquals("Chat with us", helpRow.text.toString())
        assertTrue(home.homeViewBinding.navigationView.menu.findItem(R.id.navigation_item_private_trip).isVisible)
        assertEquals(PrivateTripLandingActivity::class.java.name, tap(home, R.id.navigation_item_private_trip))
    }
}
