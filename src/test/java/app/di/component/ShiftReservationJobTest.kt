/*
 * Takes a business rider from the business landing through a shift reservation and back again. The
 * landing is kept in its controller, so it can be paused and stopped while the reservation screen
 * runs. It is then restarted and resumed, as when the rider returns. The reservation is checked
 * twice: on the server through the rider helper's GET, and in the landing's list after the return.
 */
package app.di.component

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.multiaction.AlertBottomSheet
import io.galvito.customer.R
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.business.shiftsReservation.ShiftsReservationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A business rider opens the shift reservation from the landing, picks the morning shift to the
 * office and confirms it: the server holds the reservation and, back on the landing, it is listed.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftReservationJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aBusinessRiderReservesAShiftFromTheLanding() {
        val token = rider.signUpBusinessRider()
        rider.signInOnApp(token)

        val landingController = Robolectric.buildActivity(BusinessLandingActivity::class.java, launchApp()).setup()
        val landing = landingController.get()
        val reservations = landing.requireViewById<RecyclerView>(R.id.business_landing_reservations_list)
        idleUntil { landing.requireViewById<View>(R.id.business_landing_no_reservations_tv).visibility == View.VISIBLE }
        // Empties the queue of started intents, so the next read returns only what the button
        // click starts.
        while (shadowOf(landing).nextStartedActivity != null) Unit
        landing.requireViewById<View>(R.id.business_landing_reserve_shift_button).performClick()
        val opened = shadowOf(landing).nextStartedActivity
        assertEquals(ShiftsReservationActivity::class.java.name, opened?.component?.className)
        // Moves the landing to the background, as starting another screen would; the restart and
        // resume below undo this.
        landingController.pause().stop()

        val screen = Robolectric.buildActivity(ShiftsReservationActivity::class.java, opened).setup().get()
        val shifts = screen.requireViewById<RecyclerView>(R.id.dayShiftsList)
        // Exactly one shift row is expected from the server before a row is tapped.
        idleUntil { shifts.adapter?.itemCount == 1 }
        assertEquals("Acme", screen.requireViewById<TextView>(R.id.subtitleText).text.toString())
        layOut(screen)
        // A shift's row is a row, not as tall as the list.
        assertTrue(shifts.getChildAt(0).height < shifts.height / 4)
        shifts.getChildAt(0).performClick()

        fun sheet(): AlertBottomSheet? = screen.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().lastOrNull()
        idleUntil { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.thirdButton).performClick()
        // Reads the server's reservations afresh on each call, so the wait below polls until the
        // confirmed reservation arrives.
        val groups = { rider.get("user/v2/business/shifts/reservations", token).getJSONArray("reservations_groups") }
        idleUntil { groups().length() == 1 }
        val reservation = groups().getJSONObject(0).getJSONArray("reservations").getJSONObject(0)
        assertEquals("to_office", reservation.getString("direction"))
        // The shift time is today's UTC date with a fixed 07:30Z time, so the expected value moves
        // with the date of the run.
        assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString() + "T07:30:00Z", reservation.getString("shift_time"))

        screen.finish()
        landingController.restart().resume()
        idleUntil { reservations.adapter?.itemCount == 2 }
        // Lays the list out so its rows exist, because getChildAt returns only rows that have been
        // laid out.
        reservations.measure(0, 0); reservations.layout(0, 0, 1080, 1920)
        assertEquals("Acme HQ", reservations.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
    }
}
