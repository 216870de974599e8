/*
 * Opens a booking's details in two ways, by the launcher intent and by an explicit intent carrying
 * the booking id and source screen, and drives the cancel button. The first test goes through the
 * confirm dialog fragment and the reasons bottom sheet, both found by their tags, then checks the
 * status and reason id on the server's booking. The second test cancels the booking on the server
 * first, then checks the toast, that no dialog was added, and that the screen stays open. loaded
 * waits until the screen's booking can be read.
 */
package app.di.component

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import booking.cancellation.ui.CancelFeedbackBottomSheet
import booking.cancellation.ui.ConfirmCancelBookingFragment
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A rider's booking details, opened as the app opens them: tapping cancel, confirming in the dialog
 * and then giving one of the operator's reasons leaves the booking cancelled on the server with that
 * reason; a booking the server no longer lets cancel shows the server's answer and no dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsCancelTest {

    private val rider = TestRider()

    @After
    fun tearDown() {
        rider.stop()
    }

    private fun loaded(details: BookingDetailsActivity): BookingDetailsActivity {
        // Reading bookingInfo throws until the booking is in. runCatching turns each attempt into
        // success or failure, and the wait ends on the first success.
        idleUntil { runCatching { details.bookingInfo }.isSuccess }
        return details
    }

    /**
     * EXACTLY specs give a view exactly the given size, whatever its layout asks for.
     */
    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    @Test
    fun cancellingWithAReasonLeavesTheBookingCancelledOnTheServer() {
        val token = rider.signUp()
        rider.addFixedTrip("t1", extra = """"status":"started",""")
        val booking = rider.book("t1", token)
        // Two reasons are posted so the sheet offers a choice; the test picks the one with id
        // "plans".
        rider.post("_admin/cancellation_reasons", """{"id":"late","text":"The bus is late"}""")
        rider.post("_admin/cancellation_reasons", """{"id":"plans","text":"My plans changed"}""")
        rider.signInOnApp(token)
        // launchApp's intent opens the booking details. The id check shows the screen opened the
        // booking made above.
        val details = loaded(Robolectric.buildActivity(BookingDetailsActivity::class.java, launchApp()).setup().get())
        assertEquals(booking, details.bookingInfo.id)

        details.findViewById<View>(R.id.cancelBookingBtn).performClick()
        var confirm: ConfirmCancelBookingFragment? = null
        idleUntil {
            confirm = details.supportFragmentManager.findFragmentByTag("confirm_cancel_booking") as ConfirmCancelBookingFragment?
            confirm?.view != null
        }
        confirm!!.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        var sheet: CancelFeedbackBottomSheet? = null
        idleUntil {
            sheet = details.supportFragmentManager.findFragmentByTag("feedback_cancel_booking_key") as CancelFeedbackBottomSheet?
            sheet?.view != null
        }
        val reasons = sheet!!.requireView().findViewById<RecyclerView>(R.id.feedbackOptionsRv)
        // Measuring and laying the list out at 1000 by 2000 makes its rows exist as child views
        // that can be searched.
        reasons.measure(exactly(1000), exactly(2000))
        reasons.layout(0, 0, 1000, 2000)
        // first throws if no row shows "My plans changed", which fails the test.
        val plans = (0 until reasons.childCount).map { reasons.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.feedbackOptionTv).text == "My plans changed" }
        plans.performClick()
        // Picking a reason finishes the details screen, and the server is checked only after that.
        idleUntil { details.isFinishing }

        val held = rider.server.booking(booking)
        // Status and reason id are compared as one pair, so a mismatch reports both values.
        assertEquals("cancelled" to "plans", held.getString("status") to held.getString("cancellation_reason_id"))
    }

    @Test
    fun aBookingTheServerNoLongerLetsCancelShowsItsAnswer() {
        val token = rider.signUp()
        rider.addFixedTrip("t1")
        val booking = rider.book("t1", token)
        rider.signInOnApp(token)
        // The screen is opened by booking id with the UPCOMING_TRIPS source, not through the
        // launcher.
        val open = Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java)
            .putExtra("booking_id", booking).putExtra("source_screen", BookingSourceScreen.UPCOMING_TRIPS)
        // The screen has loaded the booking before the server-side cancel below happens.
        val details = loaded(Robolectric.buildActivity(BookingDetailsActivity::class.java, open).setup().get())
        // Cancelled elsewhere (another device) while the screen shows it.
        rider.post("user/v2/bookings/$booking/cancel", """{"user_current_location":null}""", token)

        details.findViewById<View>(R.id.cancelBookingBtn).performClick()
        // The server's refusal arrives as a toast. The test waits for any toast and then reads its
        // text.
        idleUntil { ShadowToast.getLatestToast() != null }

        assertEquals("This booking can no longer be cancelled", ShadowToast.getTextOfLatestToast())
        // No confirm dialog is added under its tag, and the details screen stays open.
        assertNull(details.supportFragmentManager.findFragmentByTag("confirm_cancel_booking"))
        assertFalse(details.isFinishing)
    }
}
