package app.di.component

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.analytics.events.ScreenSelectSeatEvent
import app.booking.items.SeatSelectionFlow
import app.dialog.multiaction.AlertBottomSheet
import io.galvito.customer.R
import io.galvito.customer.features.booking.travel.seatsSelection.SeatSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Seat selection of a travel trip, as the travel checkout opens it for a trip without a seat map:
 * the trip's fare classes come from the server, each extra seat is priced by it, and proceeding
 * stages the seat count and fare classes for the checkout; a seat more than the trip sells is
 * refused with the server's answer and the count stays.
 */
@RunWith(RobolectricTestRunner::class)
class SeatSelectionJobTest {

    private val rider = TestRider()
    private lateinit var screen: SeatSelectionActivity
    private lateinit var controller: ActivityController<SeatSelectionActivity>

    @Before
    fun setUp() {
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","max_bookable_seat_count":2,"fare_classes":[
            {"id":"eco","name":"Economy","price":{"amount":15000.0,"currency":"EGP"},"amenities":[{"name":"Wi-Fi","icon":"wifi"}],"is_default":true},
            {"id":"biz","name":"Business","price":{"amount":25000.0,"currency":"EGP"},"amenities":[],"is_default":false}]}""")
        rider.signInOnApp(rider.signUp())
        // The checkout starts every travel booking by staging its seat selection flow.
        rider.component.talreTraRepository().saveSeatSelectionFlow(SeatSelectionFlow.COUNTER)
        screen = openSeatSelection()
    }

    @After
    fun tearDown() = rider.stop()

    /** What SeatSelectionActivity.start puts in for a trip without a seat map that sells two seats at most. */
    private fun openSeatSelection(): SeatSelectionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SeatSelectionActivity::class.java)
            .putExtra("TRIP", travelTrip())
            .putExtra("SOURCE", ScreenSelectSeatEvent.SeatSource.SELECT_SEAT)
            .putExtra("SeatMapSupport", false)
            .putExtra("MaxSeatsCount", 2)
        controller = Robolectric.buildActivity(SeatSelectionActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil { activity.text(R.id.fareClassNameTextView) == "Economy" }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun addSeat(expectedCount: String) {
        screen.findViewById<android.view.View>(R.id.increaseSeatsCountButton).performClick()
        idleUntil { screen.findViewById<android.view.View>(R.id.increaseSeatsCountButton).isEnabled && screen.text(R.id.seatsCountTextView) == expectedCount }
    }

    @Test
    fun pickingTwoSeatsStagesThemForTheCheckout() {
        addSeat("2")
        screen.findViewById<android.view.View>(R.id.proceedButton).performClick()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val staged = rider.component.talreTraRepository().getBookingParameters()
        assertEquals(2, staged.selectedSeatsCount)
        assertEquals(listOf("eco" to true, "biz" to false), staged.fareClassesList!!.map { it.id to it.isDefault })
    }

    @Test
    fun aSeatMoreThanTheTripSellsIsRefused() {
        addSeat("2")
        screen.findViewById<android.view.View>(R.id.increaseSeatsCountButton).performClick()
        var alert: AlertBottomSheet? = null
        idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.also { alert = it } != null }

        assertTrue(alert!!.requireDialog().isShowing)
        assertEquals("2", screen.text(R.id.seatsCountTextView))
        assertEquals(null, rider.component.talreTraRepository().getBookingParameters().selectedSeatsCount)
    }

    @Test
    fun aRefusalOpenWhenTheScreenTurnsClosesItself() {
        addSeat("2")
        screen.findViewById<android.view.View>(R.id.increaseSeatsCountButton).performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is AlertBottomSheet } }

        // The sheet the system brings back has lost its message and buttons, so it closes.
        val turned = controller.recreate().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<AlertBottomSheet>(), turned.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>())
    }
}
