/*
 * Follows one rider through the older landing. Two lines are seeded and the time-intent flag is
 * set before sign-in. The test checks that the launcher's screen is the landing, builds it, reads
 * its lines list and taps the first line. Then the landing's date button opens the date picker,
 * and the test checks that the button shows the chosen day.
 */
package app.di.component

import android.view.View
import android.widget.Button
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.config.RemoteConfigDefaults
import app.injection.AllLinesAdapter
import app.resources.StringResourceIds
import app.ui.DatePickerFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.features.booking.landing.AllLinesPickupActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the new home off, the launcher opens the older landing: the city's lines show at the bottom
 * and a tap on one opens its pickup stations;
 * with the time intent on, the rider taps the date
 * button, picks a day in the date picker and the button shows that day.
 */
@RunWith(RobolectricTestRunner::class)
class LandingLinesAndDateJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theLandingShowsTheLinesAndTheRiderPicksADate() {
        rider.addFixedTrip("1", from = "Raml", to = "Smouha")
        rider.addFixedTrip("2", from = "Maadi", to = "Tahrir")
        // Set before launchApp so that the landing starts with its time button enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            RemoteConfigDefaults.defaults + ("customer_app_homescreen_time_intent_enabled" to true)
        )
        rider.signInOnApp(rider.signUp())
        val next = launchApp()
        assertEquals(BookingLandingActivity::class.java.name, next?.component?.className)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, next).setup().get()

        val lines = landing.binding.allLinesView
        // Waits for both seeded lines, not only for the list to become visible.
        idleUntil { lines.visibility == View.VISIBLE && lines.adapter!!.itemCount == 2 }
        // The lines are compared as sets, so they may come in any order; each reads
        // pickup-dropoff, as in Raml-Smouha.
        val shown = (lines.adapter as AllLinesAdapter).currentList.map { it.pickupDistrict.name + "-" + it.dropoffDistrict.name }
        assertEquals(setOf("Raml-Smouha", "Maadi-Tahrir"), shown.toSet())
        // The list takes the room the window's insets leave it, so the rider can see and tap a line.
        assertTrue(lines.height > 0)

        // A tap on a line opens its pickup stations.
        idleUntil { lines.findViewHolderForAdapterPosition(0) != null }
        // Cleared so that the screen read next is the one the tap starts.
        shadowOf(landing).clearNextStartedActivities()
        lines.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pickup = nextScreen(landing)
        assertEquals(AllLinesPickupActivity::class.java.name, pickup.component?.className)
        // The pickup screen receives the tapped line's id.
        assertEquals((lines.adapter as AllLinesAdapter).currentList[0].id, pickup.getStringExtra("LINE_ID"))

        val button = landing.binding.timeIntentButton
        idleUntil { button.visibility == View.VISIBLE }
        button.performClick()
        val tag = DatePickerFragment::class.java.simpleName
        idleUntil { landing.supportFragmentManager.findFragmentByTag(tag) != null }
        // requireDialog throws if the fragment has no dialog yet.
        val dialog = (landing.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()

        val day = LocalDate.now().plusDays(3)
        // DatePicker months start at 0 and Joda months at 1, hence monthOfYear - 1.
        dialog.findViewById<DatePicker>(StringResourceIds.date_picker).updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
        dialog.findViewById<Button>(StringResourceIds.second_button).performClick()
        // The button shows the day as a two-digit day, a short month name and a four-digit year.
        idleUntil { button.text.toString() == day.toString("dd MMM yyyy") }
        assertEquals(day.toString("dd MMM yyyy"), button.text.toString())
    }
}
