/*
 * Checks SeatViewHolder from the seat map. create builds a cell inside a parent with a tap
 * callback, and bind fills the cell's TextView item view from a Seat. A selected vacant seat must
 * show its code in white and pass that same seat object to the callback when tapped. Rebinding a
 * reused holder to a booked seat must replace both the text and the white colour.
 */
package seatmap

import android.app.Application
import android.graphics.Color
import android.widget.FrameLayout
import app.seating.Seat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A seat cell of the seat map shows the seat's code and its availability, and reports taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeatViewHolderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSelectedSeatShowsItsCodeInWhiteAndReportsTheTap() {
        var tapped: Seat.LabeledSeat? = null
        // The FrameLayout only serves as the parent; the lambda records the seat the cell reports.
        val holder = SeatViewHolder.create(FrameLayout(context)) { tapped = it }
        val seat = Seat.LabeledSeat.VacantSeat("a2", 1, 0, 0, "2A", "economy", isSelected = true)

        holder.bind(seat)
        holder.itemView.performClick()

        assertEquals("2A", (holder.itemView as android.widget.TextView).text.toString())
        assertEquals(Color.WHITE, (holder.itemView as android.widget.TextView).currentTextColor)
        // assertSame requires the callback to receive the bound instance itself.
        assertSame(seat, tapped)
    }

    @Test
    fun aRecycledCellFollowsTheNewSeat() {
        val holder = SeatViewHolder.create(FrameLayout(context)) { }
        holder.bind(Seat.LabeledSeat.VacantSeat("a2", 1, 0, 0, "2A", "economy", isSelected = true))
        // The harmless mistake: the cell is reused for a seat someone else booked.
        holder.bind(Seat.LabeledSeat.BookedSeat("a3", 0, 1, 0, "1B"))

        assertEquals("1B", (holder.itemView as android.widget.TextView).text.toString())
        // Only checks that the colour is no longer white, whatever colour a booked seat uses.
        assertNotEquals(Color.WHITE, (holder.itemView as android.widget.TextView).currentTextColor)
    }
}
