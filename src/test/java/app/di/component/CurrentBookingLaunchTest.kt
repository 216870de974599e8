/*
 * Checks where the launcher sends a signed-in rider, according to the state of their booking's
 * ride. bookingOnRide signs up, adds a trip with the given status, books it and signs in. The
 * intent launchApp returns is then compared with the expected screen.
 */
package app.di.component

import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A rider with a booking opens the app: when the booking's ride is under way the launcher opens
 * that booking's details; a booking whose ride has not started leaves the rider on the landing.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentBookingLaunchTest {

    private val rider = TestRider()

    @After
    fun tearDown() {
        rider.stop()
    }

    /** The rider's booking on a trip in the given state (scheduled, started). */
    private fun bookingOnRide(rideStatus: String): String {
        val token = rider.signUp()
        // The extra fragment sets only the trip's status, "started" or "scheduled".
        rider.addFixedTrip("t1", extra = """"status":"$rideStatus",""")
        val booking = rider.book("t1", token)
        rider.signInOnApp(token)
        return booking
    }

    @Test
    fun aBookingWhoseRideIsUnderWayOpensItsDetails() {
        val booking = bookingOnRide("started")

        val next = launchApp()

        assertEquals(BookingDetailsActivity::class.java.name, next?.component?.className)
        // The details screen receives, in its "booking_id" extra, the same id that rider.book
        // returned.
        assertEquals(booking, next?.getStringExtra("booking_id"))
    }

    @Test
    fun aBookingWhoseRideHasNotStartedLeavesTheRiderOnTheLanding() {
        bookingOnRide("scheduled")

        assertEquals(BookingLandingActivity::class.java.name, launchApp()?.component?.className)
    }
}
