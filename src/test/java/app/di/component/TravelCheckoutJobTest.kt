/*
 * Drives the travel checkout as a signed-in rider against a test server. setUp posts one travel
 * trip, signs up and in, opens the checkout and stages two seats and a passenger. pay() waits for
 * the booking-ready state, taps Book and takes the payment page intent off the started-activity
 * queue. Each test then hands that page's result back: once the server has approved the payment,
 * the booking details open; otherwise the status line shows the failure and no booking exists.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.booking6.TravelCheckoutViewState
import app.model2.ContactChannel
import app.model2.CurrencyCode
import app.model2.PriceItem
import app.model2.TripFareClassItem
import app.travel.model.SeatMapState
import app.ui.form.SubTitleItem
import app.ui.form.UiFieldItem
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import io.galvito.customer.features.booking.travel.payment.PaymentWebViewActivity
import io.galvito.customer.features.post.booking.TalreTraDetailsActivity
import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R
import usecase.TalreTraUpdater

/**
 * The travel checkout that travel search results open: with the seats and the passenger staged by
 * the seat and passenger steps, paying opens the provider's page, and once the payment is approved
 * the trip is booked on the server and its booking details open; an unpaid payment is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TravelCheckoutJobTest {

    private val rider = TestRider()
    private lateinit var token: String
    private lateinit var checkout: TravelCheckoutActivity

    @Before
    fun setUp() {
        // Trip tr1 has one default Economy fare at 15000 a seat. It is posted before sign-in and
        // before the checkout opens.
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":15000.0,"currency":"EGP"},"amenities":[],"is_default":true}],
            "max_bookable_seat_count":4, "aggregator_data":{"name":"Delta Travel"},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        token = rider.signUp()
        rider.signInOnApp(token)
        checkout = openCheckout()
        // Staging needs the checkout to exist, because it sends intents to that checkout's events.
        stageTwoSeatsAndAPassenger()
    }

    @After
    fun tearDown() = rider.stop()

    /** What the seat and passenger steps stage for the checkout, and the results they hand back. */
    private fun stageTwoSeatsAndAPassenger() {
        val staged = TalreTraUpdater(rider.component.talreTraRepository())
        staged.updateFareClasses(listOf(TripFareClassItem("eco", "Economy", PriceItem(15000, CurrencyCode.EGP), emptyList(), true)))
        staged.updateSeatCount(2)
        // The wait below keeps the passengers from being staged before the seat count of 2 is on
        // screen.
        checkout.events.accept(TravelCheckoutIntent.UpdateSeatsSelection("tr1", "s1", "s2"))
        idleUntil { checkout.findViewById<TextView>(R.id.confirmSeats).text.toString() == "2" }
        // A passenger section with the first name Mona and a contact section with an email; the
        // paid test later finds Mona in the server's booking.
        staged.updatePassengers(listOf(
            SubTitleItem.PassengerDetailsSubTitleItem(1, 1, null),
            UiFieldItem.InputFieldItem(2, 1, "first_name", "first_name", true, ContactChannel.TEXT, 50, "Mona"),
            SubTitleItem.ContactDetailsSubTitleItem(3),
            UiFieldItem.InputFieldItem(4, 3, "email", "email", true, ContactChannel.EMAIL, 80, "mona@example.invalid")
        ))
        checkout.events.accept(TravelCheckoutIntent.UpdatePassengerDetails)
    }

    /** Pays: the provider's page opens; its reference is the last part of the page's address. */
    private fun pay(): Intent {
        // Book is tapped only after the view model's state has reached booking-ready.
        idleUntil { (checkout.viewModel.stateSubject.value as? TravelCheckoutViewState)?.bookingStatusViewState?.payload is SeatMapState.BookingReadyState }
        checkout.findViewById<android.view.View>(R.id.confirmBook).performClick()
        // Peeking leaves the intent queued. The next line takes it, which leaves the queue empty
        // for the unpaid test's final check.
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val page = shadowOf(checkout).nextStartedActivity
        assertEquals(PaymentWebViewActivity::class.java.name, page.component!!.className)
        return page
    }

    @Test
    fun anApprovedPaymentBooksTheTripOnTheServer() {
        val page = pay()
        // The reference is what follows the last slash of URL_EXTRA; for example, a/b/r1 gives r1.
        // Approving it is the only step that separates this test from the unpaid one.
        rider.server.approvePayment(page.getStringExtra("URL_EXTRA")!!.substringAfterLast('/'))

        // Both tests return RESULT_OK, so the outcome rests on the server's record of the payment,
        // not on the result code.
        shadowOf(checkout).receiveResult(page, Activity.RESULT_OK, null)
        var details: Intent? = null
        // Taking the next started activity both captures it and consumes it.
        idleUntil { shadowOf(checkout).nextStartedActivity?.also { details = it } != null }

        assertEquals(TalreTraDetailsActivity::class.java.name, details!!.component!!.className)
        val booking = rider.server.booking(details!!.getStringExtra("BOOKING_ID_KEY"))
        assertEquals("tr1" to 2, booking.getString("trip_id") to booking.getInt("seat_count"))
        // Two seats at 15000 each give 30000, compared with no tolerance.
        assertEquals(30000.0, booking.getDouble("expected_price"), 0.0)
        assertEquals("Mona", booking.getJSONObject("booking_details").getJSONArray("passengers").getJSONObject(0).getString("first_name"))
    }

    @Test
    fun anUnpaidPaymentIsRefusedAndNothingIsBooked() {
        val page = pay()

        shadowOf(checkout).receiveResult(page, Activity.RESULT_OK, null)
        idleUntil { checkout.findViewById<TextView>(R.id.confirmStatus).text.isNotEmpty() }

        assertEquals("Payment failed: The payment was not completed", checkout.findViewById<TextView>(R.id.confirmStatus).text.toString())
        // pay() already took the payment page off the queue, so anything found here was started
        // after the result.
        assertNull(shadowOf(checkout).nextStartedActivity)
        // The query uses the sign-up token, so it reads the same rider the app signed in as.
        assertTrue(rider.get("user/v2/bookings/current", token).isNull("booking"))
    }
}
