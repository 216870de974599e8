/*
 * Exercises cancelling a business shift reservation, from the landing to the server. A business
 * rider reserves shift m1 for tomorrow through the server API, the business landing is built from
 * the launch intent, and a row of its reservations list opens ManageReservationsActivity. There
 * the reservation is tapped and a confirmation sheet is answered. The server's reservation groups
 * are polled until empty, and a second, different sheet is dismissed so the screen reloads into
 * its empty state. Sheets are found as the newest AlertBottomSheet among the screen's fragments.
 */
package app.di.component

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.multiaction.AlertBottomSheet
import io.galvito.customer.R
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.business.reservations.ManageReservationsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A business rider taps their reservation on the landing, which opens their reservations, cancels
 * it there and confirms: the server no longer holds it, the rider's account is still there and
 * the reloaded list shows that nothing is reserved.
 */
@RunWith(RobolectricTestRunner::class)
class ManageReservationsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aBusinessRiderCancelsAReservation() {
        val token = rider.signUpBusinessRider()
        // Tomorrow is taken in UTC and sent as midnight UTC, so the date sent does not depend on
        // the machine's time zone.
        val day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
        rider.post("user/v2/business/shifts/reserve", """{"shift_id":"m1","date":"${day}T00:00:00Z"}""", token)
        rider.signInOnApp(token)

        val landing = Robolectric.buildActivity(BusinessLandingActivity::class.java, launchApp()).setup().get()
        val landingList = landing.requireViewById<RecyclerView>(R.id.business_landing_reservations_list)
        // Two rows are expected, and the one at position 1 is tapped below; the reservations
        // screen likewise lists two rows with Acme HQ second.
        idleUntil { landingList.adapter?.itemCount == 2 }
        landingList.measure(0, 0); landingList.layout(0, 0, 1080, 1920)
        // Reading nextStartedActivity consumes intents, so draining first leaves only the intent
        // the tap starts.
        while (shadowOf(landing).nextStartedActivity != null) Unit
        landingList.getChildAt(1).performClick()
        val opened = shadowOf(landing).nextStartedActivity
        assertEquals(ManageReservationsActivity::class.java.name, opened?.component?.className)

        val screen = Robolectric.buildActivity(ManageReservationsActivity::class.java, opened).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { list.adapter?.itemCount == 2 }
        // The screen's title is drawn under the app bar, not behind it.
        layOut(screen)
        // The message view's on-screen rectangle is taken after layOut so its top can be compared
        // with the action bar's height.
        val title = android.graphics.Rect().also { screen.requireViewById<View>(R.id.listMessageText).getGlobalVisibleRect(it) }
        assertTrue(title.top >= screen.supportActionBar!!.height)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Acme HQ", list.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        list.getChildAt(1).performClick()

        // A local function, not a cached value, because a second sheet follows the first;
        // lastOrNull picks the most recently added one.
        fun sheet(): AlertBottomSheet? = screen.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().lastOrNull()
        idleUntil { sheet()?.view != null }
        assertEquals(screen.getString(R.string.reservations_cancelTitle),
            sheet()!!.requireView().findViewById<TextView>(R.id.iconRowTitleText).text.toString())
        // The first sheet is kept so the later wait can tell the follow-up sheet apart from it by
        // identity.
        val confirm = sheet()!!
        confirm.requireView().findViewById<View>(R.id.thirdButton).performClick()
        // Each call fetches the groups from the server anew, so the wait sees the cancellation
        // once the app has sent it.
        val groups = { rider.get("user/v2/business/shifts/reservations", token).getJSONArray("reservations_groups") }
        idleUntil { groups().length() == 0 }
        assertEquals(0, groups().length())
        // Reading the profile with the same token shows that only the reservation went, not the
        // account or its session.
        assertEquals("Mona", rider.get("user/v2/me", token).getString("name"))

        // Waits for a sheet other than the confirmation one whose view has been created.
        idleUntil { sheet().let { it != null && it !== confirm && it.view != null } }
        assertEquals(screen.getString(R.string.reservations_cancelledTitle),
            sheet()!!.requireView().findViewById<TextView>(R.id.iconRowTitleText).text.toString())
        sheet()!!.requireView().findViewById<View>(R.id.thirdButton).performClick()
        // The empty-state group showing means the reload finished, and the adapter must then hold
        // no rows.
        idleUntil { screen.requireViewById<View>(R.id.imageTextGroup).visibility == View.VISIBLE }
        assertEquals(0, list.adapter?.itemCount)
    }
}
