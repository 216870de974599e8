package app.di.component

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.analytics.events.ScreenSelectSeatEvent
import app.booking.items.SeatSelectionFlow
import app.dialog.multiaction.AlertBottomSheet
import app.seating.CarrierDataUIModel
import app.seating.RatingUIModel
import app.seating.TravelAggregatorDataUIModel
import app.seating.TravelStationUiModel
import app.ui.model.Currency2
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.PriceUiModel
import app.ui.model.TravelData
import app.ui.model.TravelMode
import app.ui.model.Trip
import io.galvito.customer.R
import io.galvito.customer.features.booking.travel.seatsSelection.SeatSelectionActivity
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Before
    fun setUp() {
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","max_bookable_seat_count":2,"fare_classes":[
            {"id":"eco","name":"Economy","price":{"amount":150.0,"currency":"EGP"},"amenities":[{"name":"Wi-Fi","icon":"wifi"}],"is_default":true},
            {"id":"biz","name":"Business","price":{"amount":250.0,"currency":"EGP"},"amenities":[],"is_default":false}]}""")
        rider.signInOnApp(rider.signUp())
        // The checkout starts every travel booking by staging its seat selection flow.
        rider.component.talreTraRepository().saveSeatSelectionFlow(SeatSelectionFlow.COUNTER)
        screen = openSeatSelection()
    }

    @After
    fun tearDown() = rider.stop()

    /** What SeatSelectionActivity.start puts in for a trip without a seat map that sells two seats at most. */
    private fun openSeatSelection(): SeatSelectionActivity {
        val now = DateTime.now()
        val time = DateTimeUiModel(now, now, "HH:mm")
        fun station(id: String, name: String) =
            TravelStationUiModel(id, name, LocationUiModel(30.0, 31.0), TravelData(TravelMode.WALKING, time, "", 0))
        val trip = Trip.TravelTrip(
            "tr1", Trip.TripType.TRAVEL, station("s1", "Ramses"), station("s2", "Sidi Gaber"),
            pricingData = PriceUiModel(15000, Currency2.EGP), hasMultiplePrices = false,
            pickupTime = time, dropOffTime = time, date = time,
            carrierData = CarrierDataUIModel("d1", RatingUIModel("4.5", true), "Delta Lines", ""),
            aggregatorData = TravelAggregatorDataUIModel("Delta Travel"), amenities = emptyList(), fareClasses = null
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), SeatSelectionActivity::class.java)
            .putExtra("TRIP", trip)
            .putExtra("SOURCE", ScreenSelectSeatEvent.SeatSource.SELECT_SEAT)
            .putExtra("SeatMapSupport", false)
            .putExtra("MaxSeatsCount", 2)
        val activity = Robolectric.buildActivity(SeatSelectionActivity::class.java, intent).setup().get()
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
}
