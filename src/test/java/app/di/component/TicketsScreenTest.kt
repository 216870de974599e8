/*
 * Drives the help tickets screens against the local rider server. A signed-in rider books a trip
 * and files a lost item request, and then the tickets list is built with Robolectric. The list's
 * single row is laid out and tapped, the started intent carries the ticket to the comments screen,
 * and a comment typed there is sent. The test polls both the server and the screen, since the
 * stored comment, the thread's row and the cleared field arrive at different times.
 */
package app.di.component

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.features.inappchat.ticketcomments.TicketCommentsActivity
import io.galvito.customer.features.inappchat.tickets.TicketsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.core.models.ui.tickets.TicketUiModel

/**
 * The tickets screen, as the app builds it, lists the signed-in rider's help tickets from the
 * server and opens a ticket's comments when it is tapped; there the rider's message goes to the
 * ticket (in this package for the component's session store).
 */
@RunWith(RobolectricTestRunner::class)
class TicketsScreenTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun listsTheRidersTicketsAndOpensOnesComments() {
        val token = rider.signUp()
        // Signed in before any screen is built, so the tickets list loads for this rider.
        rider.signInOnApp(token)
        // A minimal trip that has only the stations the booking below refers to.
        rider.post("_admin/trips", """{"id":"trip-1","date":"2026-12-20T07:30:00Z",
            "pickup_station":{"id":"s1","name":"Raml"},"dropoff_station":{"id":"s2","name":"Smouha"}}""")
        val booking = rider.post("user/v2/trips/trip-1/book", """{"pickup_station_id":"s1","dropoff_station_id":"s2"}""", token)
        // This help request is the single ticket the list is expected to show.
        val ticketId = rider.post("user/v2/help/requests",
            """{"template_group":"lost_item","booking_id":"${booking.getString("id")}","properties":[]}""", token).getString("id")

        val activity = Robolectric.buildActivity(TicketsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.all_messages_rv)
        // Waits for the list to load, then checks that it holds exactly one ticket.
        idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        // Measure specs of 0 are unspecified with no size; the layout then gives the list real
        // bounds, so row 0 gets a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TicketCommentsActivity::class.java.name, next.component!!.className)
        // The ticket is passed as a parcelable under this key, and its id must match the request's
        // id.
        assertEquals(ticketId, next.getParcelableExtra<TicketUiModel>("ticket_ui_model_key")!!.id)

        val comments = Robolectric.buildActivity(TicketCommentsActivity::class.java, next).setup().get()
        // The typed text has leading and trailing spaces; the stored text checked below has none.
        comments.findViewById<EditText>(R.id.et_ticket_text).setText("  I left my bag on the bus ")
        comments.findViewById<Button>(R.id.btn_submit).performClick()
        val thread = comments.findViewById<RecyclerView>(R.id.ticket_comments_rv)
        val input = comments.findViewById<EditText>(R.id.et_ticket_text)
        // The stored comment, the thread's row and the cleared field come on separate turns.
        idleUntil { rider.get("user/v2/tickets/$ticketId/comments?limit=10", token).getJSONArray("comments").length() == 1 && thread.adapter!!.itemCount == 1 && input.text.isEmpty() }
        // Read again after the wait, so the assertions run on the settled state.
        val stored = rider.get("user/v2/tickets/$ticketId/comments?limit=10", token).getJSONArray("comments").getJSONObject(0)
        assertEquals("I left my bag on the bus", stored.getString("text"))
        assertEquals(1, thread.adapter!!.itemCount)
        assertEquals("", input.text.toString())
    }
}
