/*
 * Tests the business bookings list. A business rider is signed up and fixed trip t1 is booked on
 * the server under corporate id acme, paid in cash; then the rider is signed in on the app. The
 * business landing is built from the launch intent and serves as the context for
 * ListBusinessBookingsActivity.start. The intent that start records is built into the list screen.
 * The test switches from the upcoming view to the empty past view and back, then opens the ride's
 * details.
 */
package app.di.component

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.business.listBookings.ListBusinessBookingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A business rider with a ride booked for their company opens the business bookings list (no
 * screen of the app starts it yet, so the test starts it the way its own start does, over the
 * landing): the upcoming tab lists the ride, the past tab says there is none, and the ride opens
 * its details.
 */
@RunWith(RobolectricTestRunner::class)
class ListBusinessBookingsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aBusinessRiderListsTheirCompanysRides() {
        val token = rider.signUpBusinessRider()
        rider.addFixedTrip("t1")
        rider.post("user/v2/trips/t1/book", """{"trip_type":"fixed","seat_count":1,"payment_method":"cash",
            "expected_price":2500,"booking_method":"regular","corporate_id":"acme"}""", token)
        rider.signInOnApp(token)

        val landing = Robolectric.buildActivity(BusinessLandingActivity::class.java, launchApp()).setup().get()
        val corporate = landing.requireViewById<TextView>(R.id.business_landing_corporate_tv)
        // Waiting for the corporate name shows the landing has loaded before anything is started
        // from it.
        idleUntil { corporate.text.toString() == "Acme" }
        // Reading nextStartedActivity consumes each recorded intent, so this drains them all and
        // the next read returns only the one start records.
        while (shadowOf(landing).nextStartedActivity != null) Unit
        ListBusinessBookingsActivity.start(landing)
        val opened = shadowOf(landing).nextStartedActivity

        val screen = Robolectric.buildActivity(ListBusinessBookingsActivity::class.java, opened).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.list_recycler_view)
        idleUntil { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }

        // The cancel-id button switches the screen to past rides; with none, the empty layout must
        // show with the no-past-trips title.
        screen.requireViewById<View>(R.id.list_cancel_button).performClick()
        val noTrips = screen.requireViewById<View>(R.id.list_content_layout)
        idleUntil { noTrips.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.noPastTripsTitle),
            screen.requireViewById<TextView>(R.id.list_subtitle_text).text.toString())

        // The retry-id button brings back the upcoming view, which must list the single ride
        // again.
        screen.requireViewById<View>(R.id.list_retry_button).performClick()
        idleUntil { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would be null without this; 1080 by 1920 gives it a phone-sized area.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        while (shadowOf(screen).nextStartedActivity != null) Unit
        list.getChildAt(0).performClick()
        assertEquals(BookingDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // The empty layout must be hidden again once the upcoming ride is shown.
        assertEquals(View.GONE, noTrips.visibility)
    }
}
