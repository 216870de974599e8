/*
 * Seeds a business rider with a completed company profile and one corporate booking, signs them
 * in, and drives BusinessBookingsActivity under Robolectric. The landing is built from launchApp's
 * intent only to act as the context for BusinessBookingsActivity.start, and its own started
 * intents are drained first. After that, the intent read next is the one start produced. The
 * screen then switches tabs by clicks and, after a forced layout, taps the first row to check that
 * booking details open.
 */
package app.di.component

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.business.listBusinessBookings.BusinessBookingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A business rider who completed their company's registration opens their business trips (no
 * screen of the app starts this screen, so the test starts it the way its own start does, over the
 * landing): the upcoming tab lists the company ride, the past tab says there is none, and the ride
 * opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessBookingsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aBusinessRiderSeesTheirBusinessTrips() {
        val token = rider.signUpBusinessRider()
        rider.completeBusinessProfile(token)
        rider.addFixedTrip("t1")
        // corporate_id marks this as a company ride, and the upcoming tab below expects exactly
        // one row from it.
        rider.post("user/v2/trips/t1/book", """{"trip_type":"fixed","seat_count":1,"payment_method":"cash",
            "expected_price":2500,"booking_method":"regular","corporate_id":"acme"}""", token)
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BusinessLandingActivity::class.java, launchApp()).setup().get()
        // Empties the queue of intents the landing started while it was set up, so the next
        // nextStartedActivity read is the business bookings intent.
        while (shadowOf(landing).nextStartedActivity != null) Unit
        BusinessBookingsActivity.start(landing)

        val screen = Robolectric.buildActivity(BusinessBookingsActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.business_bookings_recycler_view)
        // One visible row means the company ride has loaded, and the hidden onboarding layout
        // below confirms that the screen took the non-empty path.
        idleUntil { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.business_welcome_onboard_layout).visibility)

        screen.requireViewById<View>(R.id.past_btn).performClick()
        val empty = screen.requireViewById<TextView>(R.id.empty_state_msg_title)
        // The past tab has no rides, so its empty-state text is what appears once loading ends.
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.all_your_completed_business_trips_will_appear_here), empty.text.toString())

        screen.requireViewById<View>(R.id.upcoming_btn).performClick()
        idleUntil { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step, getChildAt(0) below would have nothing to return. The 1080 by 1920 frame is only a
        // screen-sized box.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The queue is drained again, so the assertion reads the intent the row's click starts and
        // not one left over from earlier.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        list.getChildAt(0).performClick()
        assertEquals(BookingDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
