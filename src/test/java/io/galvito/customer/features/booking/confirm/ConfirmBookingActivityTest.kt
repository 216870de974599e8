/*
 * Drives ConfirmBookingActivity against the server that TestRider runs, for a rider who has signed
 * up and signed in and one fixed trip, t1. open() starts the screen the way a search result does:
 * it calls ConfirmBookingActivity.start on a host activity and builds the activity from the intent
 * that call recorded. Every step waits with idleUntil, because the screen loads the trip from the
 * server and only then enables its book button. The tests then check both the booking record on
 * the server and the screen or dialog the activity moves on to.
 */
package io.galvito.customer.features.booking.confirm

import app.di.component.TestRider
import app.di.component.idleUntil
import android.widget.TextView
import app.analytics.events.SearchScope
import app.ui.model.BookingMethod
import app.ui.model.BusCapacityUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.Trip
import app.ui.model.TripDemand
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import androidx.fragment.app.DialogFragment
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.R

/**
 * The confirmation screen a search result opens: it shows the trip's price and seats from the
 * server, the rider adds a seat and books; the booking is on the server with two seats and the
 * screen moves on to its details. A ride that filled up meanwhile is refused and the search results
 * are offered again.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmBookingActivityTest {

    /**
     * A new TestRider for each test instance; tearDown stops it after every test.
     */
    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theRiderAddsASeatAndBooks() {
        val token = rider.signUp()
        rider.addFixedTrip("t1", from = "s1", to = "s2",
            extra = """"status":"scheduled","bus_capacity":{"status":"available","available_seats":3},""")
        rider.signInOnApp(token)
        val trip = fixedTrip()

        val activity = open(trip)

        // The book button stays disabled until the trip has loaded, so a click before this would
        // do nothing.
        idleUntil { activity.findViewById<android.view.View>(R.id.confirmBook).isEnabled }
        activity.findViewById<android.view.View>(R.id.confirmPlus).performClick()
        // Waits for the seat count to go from 1 to 2 before booking, so the booking is made for
        // two seats.
        idleUntil { activity.findViewById<TextView>(R.id.confirmSeats).text.toString() == "2" }
        activity.findViewById<android.view.View>(R.id.confirmBook).performClick()
        var details: Intent? = null
        // The also-block keeps the intent while the wait condition tests it, because
        // nextStartedActivity hands out each started intent only once.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { details = it } != null }

        // The server decides: the booking must exist there with seat_count 2.
        val booking = rider.get("user/v2/bookings/current", token).getJSONObject("booking")
        assertEquals(2, booking.getInt("seat_count"))
        assertEquals(BookingDetailsActivity::class.java.name, details!!.component!!.className)
        assertEquals(booking.getString("id"), details!!.getStringExtra("booking_id"))
    }

    @Test
    fun aRideThatFilledUpIsRefusedAndTheSearchResultsAreOffered() {
        val token = rider.signUp()
        rider.addFixedTrip("t1", from = "s1", to = "s2",
            extra = """"status":"scheduled","bus_capacity":{"status":"available","available_seats":1},""")
        rider.signInOnApp(token)
        val activity = open(fixedTrip())
        idleUntil { activity.findViewById<android.view.View>(R.id.confirmBook).isEnabled }
        // Another rider takes the last seat before this one books.
        rider.book("t1", rider.signUp("1000000001"))

        activity.findViewById<android.view.View>(R.id.confirmBook).performClick()
        var refusal: DialogFragment? = null
        idleUntil {
            // The refusal dialog is looked up by its tag; waiting for its view makes sure the
            // dialog is laid out before its button is clicked.
            refusal = activity.supportFragmentManager.findFragmentByTag("unavailable_ride") as DialogFragment?
            refusal?.view != null
        }
        // thirdButton is the dialog's choice that leads back to the search results.
        refusal!!.requireView().findViewById<android.view.View>(R.id.thirdButton).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(SearchResultsActivity::class.java.name, next!!.component!!.className)
        // After the refused booking, the rider must have no current booking on the server.
        assertTrue(rider.get("user/v2/bookings/current", token).isNull("booking"))
    }

    /** Search results start the screen from their own activity. */
    private fun open(trip: Trip): ConfirmBookingActivity {
        // A bare Activity acts as the caller; start only needs something to launch from.
        val results = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The null arguments are left out; SEARCH scope and REGULAR booking method are what a
        // plain search result passes.
        ConfirmBookingActivity.start(results, trip, null, null, null, null, null, null, SearchScope.SEARCH, BookingMethod.REGULAR, null)
        val started = shadowOf(results).nextStartedActivity
        // The recorded intent is replayed into a real activity build, so the screen gets exactly
        // the extras start put in.
        return Robolectric.buildActivity(ConfirmBookingActivity::class.java, started).setup().get()
    }

    /** Trip t1 from Raml to Smouha, as the search results hand it on. */
    private fun fixedTrip(): Trip {
        val now = DateTime.now()
        // One time model fills the date, pickup and drop-off times alike.
        val time = DateTimeUiModel(now, now, "HH:mm")
        // The ids t1, s1 and s2 match the trip added to the server with addFixedTrip.
        return Trip.FixedTrip(
            "t1", Trip.TripType.FIXED, null,
            NamedLocationUiModel("s1", "Raml", LocationUiModel(30.05, 31.23)),
            NamedLocationUiModel("s2", "Smouha", LocationUiModel(30.06, 31.24)),
            pricingData = null, date = time, pickupTime = time, dropoffTime = time, lineNumber = "L7",
            busCapacity = BusCapacityUiModel(TripDemand.VACANT, 3), lateness = null
        )
    }
}
