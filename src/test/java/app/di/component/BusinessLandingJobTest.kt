/*
 * Seeds a business rider with one shift reservation for tomorrow in UTC, signs them in, and checks
 * that launching the app routes to BusinessLandingActivity. The landing's reservations list,
 * company name and upcoming-rides text fill in asynchronously, so each check waits first. The test
 * then opens the drawer from the menu button, drains earlier started intents, and fires the
 * settings menu action to check the intent it starts.
 */
package app.di.component

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import io.galvito.customer.R
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A rider of a business-only city, an employee of a business the operator serves, opens the app:
 * the business landing greets them with their company, shows their shift reservations by day, and
 * its side menu opens settings.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessLandingJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aBusinessRiderSeesTheirReservationsOnTheLanding() {
        val token = rider.signUpBusinessRider()
        // Taking tomorrow in UTC keeps the reservation in the future whatever the machine's time
        // zone, and the date is sent as midnight UTC of that day.
        val day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
        rider.post("user/v2/business/shifts/reserve", """{"shift_id":"m1","date":"${day}T00:00:00Z"}""", token)
        rider.signInOnApp(token)

        val next = launchApp()
        assertEquals(BusinessLandingActivity::class.java.name, next?.component?.className)
        val landing = Robolectric.buildActivity(BusinessLandingActivity::class.java, next).setup().get()
        val list = landing.requireViewById<RecyclerView>(R.id.business_landing_reservations_list)
        // One reservation yields two items, grouped by day, and index 1 below is the reservation's
        // own row with its two places.
        idleUntil { list.adapter?.itemCount == 2 }
        assertEquals("Acme", landing.requireViewById<TextView>(R.id.business_landing_corporate_tv).text.toString())
        // The list is laid out so that its child views exist for getChildAt.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(1)
        assertEquals("Home", row.findViewById<TextView>(R.id.title2).text.toString())
        assertEquals("Acme HQ", row.findViewById<TextView>(R.id.title).text.toString())
        val upcoming = landing.requireViewById<TextView>(R.id.business_landing_upcoming_tv)
        idleUntil { upcoming.text.isNotEmpty() }
        // The shift reservation alone is not counted as an upcoming ride, so the text reports that
        // none is coming.
        assertEquals("No business rides coming up", upcoming.text.toString())

        val drawer = landing.requireViewById<DrawerLayout>(R.id.business_landing_drawer)
        landing.requireViewById<android.view.View>(R.id.business_landing_menu_button).performClick()
        // The drawer opens from the END side, so the check uses that gravity rather than START.
        idleUntil { drawer.isDrawerOpen(GravityCompat.END) }
        while (shadowOf(landing).nextStartedActivity != null) Unit
        // performIdentifierAction runs the settings item's handler as a tap would, with no flags.
        landing.requireViewById<NavigationView>(R.id.business_landing_navigation).menu
            .performIdentifierAction(R.id.navigation_item_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(landing).nextStartedActivity?.component?.className)
    }
}
