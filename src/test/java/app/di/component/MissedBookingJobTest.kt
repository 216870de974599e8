/*
 * Covers moving a missed booking to another trip. The rider books fixed trip t1, t1 is then added
 * again as completed, and a later trip t2 is added. With the rescheduling flag on, the bookings
 * list opens the past booking's details. The card button must start BookAlternateTripsActivity
 * with the booking id and the MISSED_BOOKING flow. That screen is built from the intent, and its
 * single trip is picked and confirmed in the dialog. The server's booking must then point at t2
 * with status booked.
 */
package app.di.component

import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity
import android.widget.Button
import app.ui.model.BookingActionType
import io.galvito.customer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bus left without the rider: the missed booking, under the list's past bookings, offers to
 * move it to another trip while rescheduling is on; its button opens the alternate trips, where the
 * rider picks the later trip between the same stations, confirms it, and the booking moves there.
 */
@RunWith(RobolectricTestRunner::class)
class MissedBookingJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theRiderOpensAMissedBookingAndAsksToRescheduleIt() {
        val token = rider.signUp()
        rider.addFixedTrip("t1")
        val booking = rider.book("t1", token)
        // The trip ended and the rider never checked in.
        rider.addFixedTrip("t1", extra = """"status":"completed",""")
        // t2 is the only other trip, so the alternate list is expected to hold exactly one row.
        rider.addFixedTrip("t2", time = "2026-12-20T09:30:00Z")
        rider.signInOnApp(token)

        val list = openBookings(mapOf("customer_app_is_missed_booking_rescheduling_enabled" to true))
        // The secondary action shows the past bookings, where the missed one is listed.
        list.findViewById<Button>(R.id.secondary_action_button).performClick()
        val details = openBookingDetails(list)
        idleUntil { details.findViewById<View>(R.id.cardButton)?.isShown == true }
        assertEquals(details.getString(R.string.missedBooking_title),
            details.findViewById<android.widget.TextView>(R.id.cardTitle).text.toString())

        details.findViewById<Button>(R.id.cardButton).performClick()
        val alternate = shadowOf(details).nextStartedActivity
        assertEquals("io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity", alternate.component?.className)
        // The intent must carry the same booking id that book returned, so the alternate screen
        // acts on that booking.
        assertEquals(booking, alternate.getStringExtra("BOOKING_ID_KEY"))
        @Suppress("DEPRECATION")
        assertEquals(BookingActionType.MISSED_BOOKING, alternate.getParcelableExtra<BookingActionType>("BOOKING_FLOW_FROM_KEY"))

        val screen = Robolectric.buildActivity(BookAlternateTripsActivity::class.java, alternate).setup().get()
        val trips = screen.findViewById<RecyclerView>(R.id.alternateTripsList)
        // Measuring and laying out inside the condition lets rows appear as the adapter fills:
        // exactly 1000 wide and at most 2000 high.
        idleUntil {
            trips.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
            trips.layout(0, 0, 1000, 2000)
            trips.childCount == 1
        }
        trips.getChildAt(0).performClick()
        // The first DialogFragment's dialog is looked up afresh on each call, since the sheet is
        // added only after the click.
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        idleUntil { sheet()?.findViewById<Button>(R.id.alternateTripConfirmBook) != null }
        sheet()!!.findViewById<Button>(R.id.alternateTripConfirmBook).performClick()
        // Polls the server's stored booking until its trip id changes to t2, then checks its trip
        // and status.
        idleUntil { rider.server.booking(booking).getString("trip_id") == "t2" }
        assertEquals("t2", rider.server.booking(booking).getString("trip_id"))
        assertEquals("booked", rider.server.booking(booking).getString("status"))
    }
}
