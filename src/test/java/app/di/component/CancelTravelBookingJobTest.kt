/*
 * Covers the travel cancellation flow through TalreTraDetailsActivity, started from a bare host
 * activity with a BookingScreen origin. The first test seeds a travel trip with a per-seat fee and
 * books two seats. It lays out the whole window to check that labels do not overlap, opens the
 * cancel dialog from the courier fragment's start icon, reads the fee, confirms, and checks the
 * booking's status on the server. The second test cancels and then dismisses the refund sheet
 * without its button, expecting the details screen to finish. Dialogs live in
 * TripCourierFragment's child fragment manager and appear asynchronously, so both tests wait
 * before touching them.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.dialog.multiaction.AlertBottomSheet
import app.pdfviewer.BookingScreen
import cancellation.CancelBookingDialogFragment
import io.galvito.customer.R
import io.galvito.customer.features.post.booking.TalreTraDetailsActivity
import io.galvito.customer.features.post.booking.TripCourierFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A travel booking's details, as the checkout or the bookings list opens them: the cancel icon
 * shows what cancelling costs (the carrier's fee a seat for the seats booked), and confirming
 * cancels the booking on the server and refunds the fare less that fee.
 */
@RunWith(RobolectricTestRunner::class)
class CancelTravelBookingJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * Fails if the two views' rectangles in the window intersect, or if either view has zero
     * width, since a collapsed view overlaps nothing and would otherwise pass.
     */
    private fun assertApart(a: View, b: View) {
        // getLocationInWindow fills the array with the view's top-left corner, and width and
        // height give the opposite corner.
        fun View.rect() = IntArray(2).let { at -> getLocationInWindow(at); android.graphics.Rect(at[0], at[1], at[0] + width, at[1] + height) }
        assertTrue("${a.rect()} overlaps ${b.rect()}", !android.graphics.Rect.intersects(a.rect(), b.rect()) && a.width > 0 && b.width > 0)
    }

    @Test
    fun theRiderSeesTheFeeAndCancels() {
        val token = rider.signUp()
        // The carrier's trip, 150 EGP a seat with its cancellation fee of 20 EGP a seat (in hundredths).
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z","cancellation_fee":2000.0,
            "pickup_time":"2026-12-20T07:30:00Z","dropoff_time":"2026-12-20T10:00:00Z",
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        // Two seats double the fee: 2 × 2000 = 4000 hundredths, which is the EGP 40 asserted on
        // the dialog.
        val booking = rider.book("tr1", token, seats = 2, price = 15000, type = "travel")
        rider.signInOnApp(token)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TalreTraDetailsActivity.start(host, booking, BookingScreen.BOOKING_CHECKOUT)
        val details = startedScreen(host, TalreTraDetailsActivity::class.java)
        val courier = details.supportFragmentManager.fragments.filterIsInstance<TripCourierFragment>().single()
        val carrier = courier.requireView().findViewById<TextView>(R.id.end_label)
        idleUntil { carrier.text.isNotEmpty() }
        assertEquals("Delta Lines", carrier.text.toString())
        // The carrier beside its rating, the two stations one under the other, none drawn over another.
        val station = details.findViewById<TextView>(R.id.routeOrigin)
        idleUntil { station.text.isNotEmpty() }
        // Exact 1080 by 1920 specs on the decor view lay out the whole window, so the positions
        // and widths read by assertApart are real. Unmeasured views have zero width and would fail
        // its width check.
        details.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        details.window.decorView.layout(0, 0, 1080, 1920)
        assertApart(carrier, courier.requireView().findViewById(R.id.badge_label))
        assertApart(station, details.findViewById(R.id.routeTitle))
        assertEquals("Ramses" to "Sidi Gaber", station.text.toString() to details.findViewById<TextView>(R.id.routeTitle).text.toString())

        courier.requireView().findViewById<View>(R.id.start_icon).performClick()
        var dialog: CancelBookingDialogFragment? = null
        // The dialog is added after the click, at some later point. Each pass stores the latest
        // lookup in dialog and stops only once its view exists, because requireView throws before
        // that.
        idleUntil {
            dialog = courier.childFragmentManager.findFragmentByTag("CANCEL_AGGREGATOR_BOOKING_TAG") as CancelBookingDialogFragment?
            dialog?.view != null
        }
        val fee = dialog!!.requireView().findViewById<TextView>(R.id.cancelDialogTitleText).text.toString()
        // 20 EGP a seat for the two seats booked, in the trip's currency.
        assertEquals("Cancellation fee: EGP 40", fee)

        // The sheet's buttons say what they do.
        assertEquals("Keep booking" to "Cancel booking", dialog!!.requireView().findViewById<TextView>(R.id.cancelDialogPrimaryButton).text.toString() to
            dialog!!.requireView().findViewById<TextView>(R.id.cancelDialogSecondaryButton).text.toString())
        // The secondary button is the one labelled Cancel booking, so this click confirms the
        // cancellation.
        dialog!!.requireView().findViewById<View>(R.id.cancelDialogSecondaryButton).performClick()
        // Waiting for the refund sheet to show gives the cancel request time to complete before
        // the server is read below.
        idleUntil { courier.childFragmentManager.fragments.any { it is AlertBottomSheet && it.view != null } }

        // The server reports the travel booking's status in lower case.
        assertEquals("cancelled", rider.get("user/v2/bookings/travel/$booking", token).getString("status"))
    }

    @Test
    fun theRiderClosesTheRefundSheetAndLeavesTheCancelledBooking() {
        val token = rider.signUp()
        rider.addTravelTrip()
        // One seat is enough here, because this test checks only what closing the sheet does.
        val booking = rider.book("tr1", token, seats = 1, price = 15000, type = "travel")
        rider.signInOnApp(token)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // BOOKING_LIST is the origin here, where the first test passes BOOKING_CHECKOUT.
        TalreTraDetailsActivity.start(host, booking, BookingScreen.BOOKING_LIST)
        val details = startedScreen(host, TalreTraDetailsActivity::class.java)
        val courier = details.supportFragmentManager.fragments.filterIsInstance<TripCourierFragment>().single()
        idleUntil { courier.requireView().findViewById<TextView>(R.id.end_label).text.isNotEmpty() }
        courier.requireView().findViewById<View>(R.id.start_icon).performClick()
        var dialog: CancelBookingDialogFragment? = null
        idleUntil {
            dialog = courier.childFragmentManager.findFragmentByTag("CANCEL_AGGREGATOR_BOOKING_TAG") as CancelBookingDialogFragment?
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.cancelDialogSecondaryButton).performClick()
        var sheet: AlertBottomSheet? = null
        // Keeps the first sheet whose view exists in sheet, so it can be cancelled after the wait
        // ends.
        idleUntil { courier.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull { it.view != null }?.also { sheet = it } != null }

        // The rider closes the refund sheet by tapping beside it rather than on its OK button.
        sheet!!.requireDialog().cancel()
        // The assertion after the wait gives a readable failure message if the wait ends without
        // the screen finishing.
        idleUntil { details.isFinishing }
        assertTrue("the cancelled booking's details stay open", details.isFinishing)
    }
}
