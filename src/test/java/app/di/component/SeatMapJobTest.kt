/*
 * Drives a travel booking from the checkout's seat step to the seat map and checks what the map
 * hands back. setUp posts one trip that sells a single seat and whose seat map has two decks, deck
 * 0 with four cells (B1 taken) and deck 1 with three. It then walks the checkout, seat selection
 * and the map, keeping the selection screen, the map's start intent and the map in fields that
 * each test reads. Tests tap cells by label, then check the result, the staged seats, the refusal
 * alert, or the deck tabs.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking6.TravelCheckoutViewState
import app.dialog.multiaction.AlertBottomSheet
import io.galvito.customer.R
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import io.galvito.customer.features.booking.travel.seatsSelection.SeatSelectionActivity
import io.galvito.customer.features.booking.travel.seatsSelection.seatMapSelection.SeatsMapSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The seat map of a travel trip whose carrier sells seats on one: the checkout's seat step opens
 * seat selection in seat-map mode, proceeding opens the trip's seat map from the server, and the
 * seat picked there is staged for the checkout; a seat more than the trip sells is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SeatMapJobTest {

    private val rider = TestRider()
    private lateinit var seats: SeatSelectionActivity
    /**
     * Set in setUp after seats: it is the intent seats started, and the multi-deck test needs it
     * to hand the map's result back to seats.
     */
    private lateinit var seatMapIntent: Intent
    private lateinit var seatMap: SeatsMapSelectionActivity

    /**
     * One seat cell; its id is also its label, which tap matches on, and index is its place in the
     * row. Every cell uses the trip's single fare class, eco.
     */
    private fun seat(id: String, index: Int, vacant: Boolean) =
        """{"index":$index,"type":"seat","attributes":{"id":"$id","label":"$id","fare_class_id":"eco","is_vacant":$vacant}}"""

    @Before
    fun setUp() {
        // max_bookable_seat_count 1 makes a second picked seat the one refused.
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":15000.0,"currency":"EGP"},"amenities":[],"is_default":true}],
            "max_bookable_seat_count":1,
            "seat_map":{"decks":[{"index":0,"number_of_cells_per_row":2,"number_of_rows":2,"rows":[
                {"index":0,"cells":[${seat("A1", 0, true)},${seat("A2", 1, true)}]},
                {"index":1,"cells":[${seat("B1", 0, false)},${seat("B2", 1, true)}]}]},
                {"index":1,"number_of_cells_per_row":3,"number_of_rows":1,"rows":[
                {"index":0,"cells":[${seat("U1", 0, true)},${seat("U2", 1, true)},${seat("U3", 2, true)}]}]}]},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        rider.signInOnApp(rider.signUp())
        val checkout = openCheckout()
        // The seat button is clicked only once the checkout's state carries a booking config
        // payload.
        idleUntil { (checkout.viewModel.stateSubject.value as? TravelCheckoutViewState)?.bookingConfigViewState?.payload != null }
        checkout.findViewById<View>(R.id.confirmSeats).performClick()
        val seatsIntent = next(checkout)
        assertEquals(SeatSelectionActivity::class.java.name, seatsIntent.component!!.className)
        seats = Robolectric.buildActivity(SeatSelectionActivity::class.java, seatsIntent).setup().get()
        // Economy showing means the trip's fare classes have loaded, so proceed has them.
        idleUntil { seats.findViewById<TextView>(R.id.fareClassNameTextView).text.toString() == "Economy" }
        seats.findViewById<View>(R.id.proceedButton).performClick()
        seatMapIntent = next(seats)
        seatMap = Robolectric.buildActivity(SeatsMapSelectionActivity::class.java, seatMapIntent).setup().get()
        // Four cells means deck 0, the first tab, is on screen before any test taps.
        idleUntil { cells().adapter?.itemCount == 4 }
    }

    @After
    fun tearDown() = rider.stop()

    private fun next(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in intent the moment it
        // is seen.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun cells() = seatMap.findViewById<RecyclerView>(R.id.tab_recycler_view)

    private fun tap(label: String) {
        // The list is laid out at 1080 by 1920 so its cells exist as children; single fails the
        // test if no cell, or more than one, shows the label.
        cells().measure(0, 0); cells().layout(0, 0, 1080, 1920)
        (0 until cells().childCount).map { cells().getChildAt(it) }
            .single { (it as? TextView)?.text?.toString() == label }.performClick()
        // Runs the main looper so the click's effects are done before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The seat map in the repository's booking parameters; the refusal test expects it null.
     */
    private fun staged() = rider.component.talreTraRepository().getBookingParameters().seatMap

    @Test
    fun thePickedSeatIsStagedForTheCheckout() {
        tap("A2")
        assertEquals("Confirm", seatMap.findViewById<TextView>(app.resources.StringResourceIds.actionButton).text.toString())
        seatMap.findViewById<View>(app.resources.StringResourceIds.actionButton).performClick()
        idleUntil { seatMap.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(seatMap).resultCode)
        // Just A2, matching the single tap.
        assertEquals(listOf("A2"), staged()!!.selectedVacantSeats.map { it.id })
    }

    @Test
    fun aSeatMoreThanTheTripSellsIsRefused() {
        tap("A1")
        // A1 already fills the one seat the trip sells, so B2 goes over it.
        tap("B2")
        var alert: AlertBottomSheet? = null
        idleUntil { seatMap.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.also { alert = it } != null }

        assertTrue(alert!!.requireDialog().isShowing)
        assertFalse(seatMap.isFinishing)
        // Nothing is staged while the map stays open.
        assertNull(staged())
    }

    @Test
    fun aSeatOnATwoDeckBusTellsTheCheckoutTheBusHasDecks() {
        tap("A2")
        seatMap.findViewById<View>(app.resources.StringResourceIds.actionButton).performClick()
        idleUntil { seatMap.isFinishing }
        // Returns the map's result to the selection screen as if the map had closed; seats then
        // finishes with its own result.
        shadowOf(seats).receiveResult(seatMapIntent, Activity.RESULT_OK, shadowOf(seatMap).resultIntent)

        assertTrue(seats.isFinishing)
        // The posted trip has two decks, so the flag must be true; the false default would fail
        // the test.
        assertTrue(shadowOf(seats).resultIntent.getBooleanExtra("result_multi_deck_supported", false))
    }

    @Test
    fun switchingDecksBackAndForthKeepsTheGapBetweenSeats() {
        fun gap(): Int {
            cells().measure(0, 0); cells().layout(0, 0, 1080, 1920)
            // Distance from the first laid-out cell's right edge to the second's left edge.
            return cells().getChildAt(1).left - cells().getChildAt(0).right
        }
        val gap = gap()
        val tabs = seatMap.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        tabs.getTabAt(1)!!.select()
        // Deck 1 has three cells and deck 0 four, so the item count shows which deck the list
        // holds after each switch.
        idleUntil { cells().adapter?.itemCount == 3 }
        tabs.getTabAt(0)!!.select()
        idleUntil { cells().adapter?.itemCount == 4 }

        // After going to deck 1 and back, deck 0's gap must match the one measured first.
        assertEquals(gap, gap())
    }
}
