/*
 * Holds two helpers used by this and other tests, plus the change-city test. openFromSideMenu
 * turns the new home flag on, builds the home screen from the launch intent, waits for the drawer
 * header's name, drains earlier started intents, and fires a menu item, returning the intent it
 * started or null. tapRow lays out a RecyclerView repeatedly until a row showing the text appears,
 * then taps it. The test copies Cairo's configuration into an Alexandria city, walks Settings to
 * ChangeCityActivity, and picks Alexandria. It then checks that the app restarts at the launch
 * screen and that the server moved the rider.
 */
package app.di.component

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.settings.SettingsActivity
import io.galvito.customer.features.settings.city.ChangeCityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher's home screen (new-home flag on) with its side menu bound; [item] tapped: the screen it starts. */
internal fun openFromSideMenu(item: Int, flags: Map<String, Any> = emptyMap()): Intent? {
    // The defaults are merged with plus, so a key in flags replaces the new-home default, because
    // the right-hand map wins on duplicate keys.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true) + flags)
    val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
    val name = home.homeViewBinding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
    // The header name fills in once the home screen has loaded the rider, so the menu is used only
    // after that.
    idleUntil { name.text.isNotEmpty() }
    // Intents started while the home screen was set up are drained, so the returned intent is the
    // one the menu item started.
    while (shadowOf(home).nextStartedActivity != null) Unit
    home.homeViewBinding.navigationView.menu.performIdentifierAction(item, 0)
    return shadowOf(home).nextStartedActivity
}

/** Taps the row of [list] whose [textId] view shows [text]. */
internal fun RecyclerView.tapRow(textId: Int, text: String) {
    var row: android.view.View? = null
    idleUntil {
        // Layout runs inside the wait because rows exist only after layout and the adapter may
        // fill later, so each pass re-measures before searching.
        measure(0, 0); layout(0, 0, 1080, 1920)
        row = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
        row != null
    }
    // Taps the text view if it has its own click listener, and otherwise the row, since the
    // handler may sit on either one.
    row!!.findViewById<TextView>(textId).let { if (it.hasOnClickListeners()) it.performClick() else row!!.performClick() }
}

/**
 * A signed-in rider in Cairo opens Settings from the side menu, taps the city and picks Alexandria:
 * the server moves the rider there and the app starts again from the launch screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCityJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theRiderMovesToAnotherCityFromSettings() {
        val token = rider.signUp()
        val cairo = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        // Cairo's configuration is reused with its id and names replaced, giving a second city
        // with identical settings. JSONObject.put returns the same object, so the calls chain.
        rider.post("_admin/cities", cairo.put("id", "alx").put("name", "Alexandria").put("name_english", "Alexandria").toString())
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
        rider.signInOnApp(token)

        val settingsIntent = openFromSideMenu(R.id.navigation_item_settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        val city = settings.requireViewById<TextView>(R.id.cityTv)
        // The city name arrives from the server, so it is awaited before the check.
        idleUntil { city.text.isNotEmpty() }
        assertEquals("Cairo", city.text.toString())

        city.performClick()
        // The intent is read without waiting, because the test expects the click to have started
        // ChangeCityActivity by this point.
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(ChangeCityActivity::class.java.name, next?.component?.className)
        val changeCity = Robolectric.buildActivity(ChangeCityActivity::class.java, next).setup().get()
        changeCity.requireViewById<RecyclerView>(R.id.cities_recycler_view).tapRow(R.id.cityNameTextView, "Alexandria")

        var restarted: Intent? = null
        // The restart comes only after the city change is handled, so the test waits for it and
        // keeps the intent.
        idleUntil { shadowOf(changeCity).nextStartedActivity?.also { restarted = it } != null }
        assertEquals(LaunchScreenActivity::class.java.name, restarted?.component?.className)
        // The rider's city id on the server confirms that the move reached it, not only that the
        // app restarted.
        assertEquals("alx", rider.get("user/v2/me", token).getJSONObject("city").getString("id"))
    }
}
