/*
 * Follows a booking whose trip the operator changed, from the bookings list to the change card on
 * the booking details. The booking t1 carries an actionable change, and t2 exists as another trip
 * to move to. actions lays the content list out and reads each row's call-to-action button. The
 * test checks the card's text and its three choices, opens the alternate trips screen, and then
 * acknowledges the change.
 */
package app.di.component

import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The operator changed a booked trip: the rider opens the booking from the bookings list, reads
 * what changed and the choices the server gives, asks for another trip, and then goes on with
 * this one (the change is acknowledged and its card goes).
 */
@RunWith(RobolectricTestRunner::class)
class TripUpdateActionsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The change's choices as the list shows them, in order. */
    private fun actions(details: BookingDetailsActivity): List<Button> {
        // The list is laid out at 1000 wide and at most 2000 tall on every call, so its rows
        // exist. Buttons are read fresh each time because rows can be rebuilt after a server
        // update.
        val list = details.findViewById<RecyclerView>(R.id.CONTENT_LIST)
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        // Each row is expected to have a callToActionButton; the result keeps the list's order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.callToActionButton) }
    }

    @Test
    fun theRiderReadsTheTripsChangeAsksForAnotherTripAndGoesOnWithIt() {
        val token = rider.signUp()
        rider.addFixedTrip("t1", extra = """"actionable_change":{"change_type":"delayed","title":"Your bus is late",
            "body":["It reaches Raml 20 minutes late."]},""")
        rider.addFixedTrip("t2", time = "2026-12-20T08:30:00Z")
        val booking = rider.book("t1", token)
        rider.signInOnApp(token)

        val details = openBookingDetails(openBookings(mapOf("customer_app_broken_promise_enabled" to true)))
        idleUntil { details.findViewById<TextView>(R.id.LIST_TITLE)?.text?.isNotEmpty() == true }
        assertEquals("Your bus is late", details.findViewById<TextView>(R.id.LIST_TITLE).text.toString())
        assertEquals("It reaches Raml 20 minutes late.", details.findViewById<TextView>(R.id.LIST_SUBTITLE).text.toString())
        // Three choices are expected, in the order shown below.
        idleUntil { actions(details).size == 3 }
        assertEquals(listOf("OK", "Book another trip", "Cancel booking"), actions(details).map { it.text.toString() })

        // Index 1 is Book another trip. It starts the alternate trips screen with the booking id
        // and leaves details open.
        actions(details)[1].performClick()
        val alternate = shadowOf(details).nextStartedActivity
        assertEquals("io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity", alternate.component?.className)
        assertEquals(booking, alternate.getStringExtra("BOOKING_ID_KEY"))

        // Index 0 is OK. It acknowledges the change on the server, after which the card's title is
        // no longer shown.
        actions(details)[0].performClick()
        idleUntil { rider.server.booking(booking).optBoolean("change_acknowledged") && !details.findViewById<View>(R.id.LIST_TITLE).isShown }
        assertEquals(true, rider.server.booking(booking).optBoolean("change_acknowledged"))
        assertEquals(false, details.findViewById<View>(R.id.LIST_TITLE).isShown)
    }
}
