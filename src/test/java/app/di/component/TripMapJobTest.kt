/*
 * Opens the line trip map from a hand-built fixed trip and follows it to the confirmation screen,
 * against a server seeded through TestRider. timing builds the trip the screen is started with,
 * and openMap starts the map from a blank host activity and sets up the screen it launched.
 * signedIn has to run before the map opens. One test checks the delay title and the route passed
 * on to the confirmation; the other opens the map for a trip the server was never given.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.analytics.events.SearchScope
import app.state.ViewState.ViewStatus
import app.ui.model.BusCapacityUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LatenessUiModel
import app.ui.model.LocationUiModel
import app.ui.model.MapsDataUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.Trip
import app.ui.model.TripDemand
import io.galvito.customer.R
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.customer.features.booking.map.TripMapActivity
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The trip map a line's timing opens: it shows how late the bus is, asks the server for the ride's
 * route and, on next, hands that route with the ride's configuration to the confirmation screen;
 * a ride the server no longer knows opens no confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class TripMapJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** Ride t1 of line L1 as the line timings screen lists it, its bus [lateMillis] late. */
    private fun timing(lateMillis: Long): Trip.FixedTrip {
        // Date, pickup and drop-off times all come from now, formatted HH:mm; no time text is
        // checked.
        val now = DateTime.now()
        val time = DateTimeUiModel(now, now, "HH:mm")
        return Trip.FixedTrip(
            "t1", Trip.TripType.FIXED, null,
            NamedLocationUiModel("s1", "Raml", LocationUiModel(30.05, 31.23)),
            NamedLocationUiModel("s2", "Smouha", LocationUiModel(30.06, 31.24)),
            pricingData = null, date = time, pickupTime = time, dropoffTime = time, lineNumber = "L1",
            busCapacity = BusCapacityUiModel(TripDemand.VACANT, 3), lateness = LatenessUiModel(lateMillis, time)
        )
    }

    /** Opens the map as the line timings screen does when the rider picks [trip]'s time. */
    private fun openMap(trip: Trip.FixedTrip): TripMapActivity {
        // A bare Activity stands in for the line timings screen, so that start has a context to
        // launch from.
        val timings = Robolectric.buildActivity(Activity::class.java).setup().get()
        TripMapActivity.start(timings, trip = trip, searchScope = SearchScope.ALL_LINES)
        return Robolectric.buildActivity(TripMapActivity::class.java, shadowOf(timings).nextStartedActivity).setup().get()
    }

    private fun signedIn() {
        val token = rider.signUp()
        rider.signInOnApp(token)
    }

    @Test
    fun theMapShowsTheBusDelayAndHandsTheServersRouteToTheConfirmation() {
        signedIn()
        // The server's t1 uses the same station ids as timing's trip, so the route it returns runs
        // between those stations.
        rider.addFixedTrip("t1", from = "s1", to = "s2", extra = """"status":"scheduled","bus_capacity":{"status":"available","available_seats":3},""")
        // 270 000 ms is 4.5 minutes, and the title below is expected to read 5 minutes, so the
        // screen shows the delay as whole minutes.
        val map = openMap(timing(lateMillis = 270_000))

        val delay = map.findViewById<TextView>(R.id.tripTitle)
        assertEquals(map.resources.getQuantityString(R.plurals.trip_intro_view_delay, 5, 5), delay.text.toString())
        assertEquals(View.VISIBLE, delay.visibility)
        // wayPoints reaching SUCCESS means the route has been answered, so next has a route to
        // hand on.
        idleUntil { map.viewModel.stateSubject.value?.wayPoints?.status == ViewStatus.SUCCESS }
        map.findViewById<View>(R.id.nextButton).performClick()
        var next: Intent? = null
        // The confirmation may start some time after the click, so its intent is captured whenever
        // it appears.
        idleUntil { shadowOf(map).nextStartedActivity?.also { next = it } != null }

        assertEquals(ConfirmBookingActivity::class.java.name, next!!.component!!.className)
        val route = next!!.getParcelableExtra<MapsDataUiModel>("MAP_DATA_MODEL")!!.route
        // Each coordinate is rounded to five decimals before comparing; for example, 30.0500000001
        // becomes 30.05. The expected order is the pick-up first, then the drop-off.
        assertEquals(listOf(30.05, 31.23, 30.06, 31.24), route.flatMap { listOf(it.lat, it.lng) }.map { Math.round(it * 1e5) / 1e5 })
    }

    @Test
    fun aRideTheServerNoLongerKnowsOpensNoConfirmation() {
        signedIn()
        // There is no addFixedTrip here, so the server has no t1.
        val map = openMap(timing(lateMillis = 0))

        map.findViewById<View>(R.id.nextButton).performClick()
        idleUntil { map.viewModel.stateSubject.value?.bookingConfig?.status == ViewStatus.FAILURE }

        // The failure carries the server's error text, no screen is started, and the map stays
        // open.
        assertEquals("Unknown trip", map.viewModel.stateSubject.value!!.bookingConfig.errorMessage)
        assertNull(shadowOf(map).nextStartedActivity)
        assertFalse(map.isFinishing)
    }
}
