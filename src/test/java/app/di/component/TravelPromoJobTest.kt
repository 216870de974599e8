/*
 * Walks the promo code round trip at the travel checkout, for a trip that offers two codes and two
 * fare classes. typeCode opens the promo screen from the checkout's started intent, types the code
 * and taps Apply. applyCode then waits for the promo screen to finish, hands its result to the
 * checkout and waits for the applied title. The tests apply and then remove a code, check a
 * discounted two-seat Business price both on screen and in the server's booking, and check the
 * message for a refused code.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.booking6.TravelCheckoutViewState
import app.model2.ContactChannel
import app.model2.CurrencyCode
import app.model2.PriceItem
import app.model2.TripFareClassItem
import app.travel.model.SeatMapState
import app.ui.form.SubTitleItem
import app.ui.form.UiFieldItem
import io.galvito.customer.R
import io.galvito.customer.features.booking.promo.AddPromoActivity
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.TalreTraUpdater

/**
 * At the travel checkout, the promo code row opens the promo screen; the code the carrier offers
 * for the trip comes back applied, with its discount on the fare class and seats chosen, and is
 * charged so; the row's remove icon takes it off again. A code the trip does not offer is refused
 * with the server's message under the code.
 */
@RunWith(RobolectricTestRunner::class)
class TravelPromoJobTest {

    private val rider = TestRider()
    private lateinit var checkout: TravelCheckoutActivity

    @Before
    fun setUp() {
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pricing_data":{"original_price":{"amount":28500.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":28500.0,"currency":"EGP"},"amenities":[],"is_default":true},
                {"id":"biz","name":"Business","price":{"amount":37500.0,"currency":"EGP"},"amenities":[],"is_default":false}],
            "promotions":[{"code":"SAVE20","discount":{"amount":2000.0,"currency":"EGP"}},
                {"code":"HURG40","discount":{"amount":4000.0,"currency":"EGP"}}],
            "max_bookable_seat_count":4, "aggregator_data":{"name":"Delta Travel"},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Hurghada"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        rider.signInOnApp(rider.signUp())
        checkout = openCheckout()
        // Every test starts from the default title, so later waits for a changed title cannot pass
        // on a stale one.
        idleUntil { title().text.toString() == "Add promo code" }
    }

    @After
    fun tearDown() = rider.stop()

    private fun title() = checkout.findViewById<TextView>(R.id.pair_right_label)

    /** The promo row opens the promo screen, where the rider types [code] and taps Apply. */
    private fun typeCode(code: String): Pair<Intent, AddPromoActivity> {
        // The click goes to the first child of the promo summary, not to the summary itself.
        checkout.findViewById<View>(R.id.promo_summary).let { (it as android.view.ViewGroup).getChildAt(0) }.performClick()
        val opened = shadowOf(checkout).nextStartedActivity
        assertEquals(AddPromoActivity::class.java.name, opened.component!!.className)
        // Robolectric records started activities without running them, so the promo screen is
        // built by hand from the recorded intent, which keeps the extras the checkout put there.
        val promo = Robolectric.buildActivity(AddPromoActivity::class.java, opened).setup().get()
        promo.findViewById<EditText>(R.id.searchInput).setText(code)
        promo.findViewById<View>(R.id.applyPromoCode).performClick()
        return opened to promo
    }

    /** The code is accepted: the promo screen hands it back to the checkout, which shows it applied. */
    private fun applyCode(code: String) {
        val (opened, promo) = typeCode(code)
        // The result code and intent are read only after the promo screen is finishing.
        idleUntil { promo.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(promo).resultCode)
        // The promo screen's result is handed back to the checkout as the reply to the intent that
        // opened it.
        shadowOf(checkout).receiveResult(opened, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)
        // The expected title is the app's own applied-code string filled in with the code, so the
        // check follows that string's wording.
        val applied = checkout.getString(R.string.promo_code_applied, code)
        idleUntil { title().text.toString() == applied }
        assertEquals(applied, title().text.toString())
    }

    @Test
    fun theRiderAppliesThenRemovesAPromoCode() {
        applyCode("SAVE20")

        // The left icon of the same row removes the code; the title going back to the default
        // shows that the code was taken off.
        checkout.findViewById<View>(R.id.pair_left_icon).performClick()
        idleUntil { title().text.toString() == "Add promo code" }
        assertEquals("Add promo code", title().text.toString())
    }

    @Test
    fun aCodeOnTwoBusinessSeatsIsShownAndChargedAtTheBusinessFare() {
        // What the seat step stages: two seats in the Business class the rider chose.
        val staged = TalreTraUpdater(rider.component.talreTraRepository())
        // Unlike the trip posted on the server, here Business carries the default flag, and its
        // fare of 37500 a seat is what the discount applies to.
        staged.updateFareClasses(listOf(TripFareClassItem("eco", "Economy", PriceItem(28500, CurrencyCode.EGP), emptyList(), false),
            TripFareClassItem("biz", "Business", PriceItem(37500, CurrencyCode.EGP), emptyList(), true)))
        staged.updateSeatCount(2)
        checkout.events.accept(TravelCheckoutIntent.UpdateSeatsSelection("tr1", "s1", "s2"))
        idleUntil { checkout.findViewById<TextView>(R.id.confirmSeats).text.toString() == "2" }

        // Two Business seats at 37500 come to 75000. HURG40's 4000 comes off once, which leaves
        // 71000, shown in hundredths as 710.0 EGP.
        applyCode("HURG40")
        val price = checkout.findViewById<TextView>(R.id.confirmPrice)
        idleUntil { price.text.toString() == "710.0 EGP" }
        assertEquals("710.0 EGP", price.text.toString())

        // The passenger's step, then paying: the server charges what the checkout showed.
        staged.updatePassengers(listOf(SubTitleItem.PassengerDetailsSubTitleItem(1, 1, null),
            UiFieldItem.InputFieldItem(2, 1, "first_name", "first_name", true, ContactChannel.TEXT, 50, "Mona"),
            SubTitleItem.ContactDetailsSubTitleItem(3),
            UiFieldItem.InputFieldItem(4, 3, "email", "email", true, ContactChannel.EMAIL, 80, "mona@example.invalid")))
        checkout.events.accept(TravelCheckoutIntent.UpdatePassengerDetails)
        idleUntil { (checkout.viewModel.stateSubject.value as? TravelCheckoutViewState)?.bookingStatusViewState?.payload is SeatMapState.BookingReadyState }
        checkout.findViewById<View>(R.id.confirmBook).performClick()
        var page: Intent? = null
        // The activity started here is the payment page; typeCode already took the promo screen's
        // intent off the queue.
        idleUntil { shadowOf(checkout).nextStartedActivity?.also { page = it } != null }
        // The payment is approved by the reference after the page address's last slash, as in the
        // checkout test.
        rider.server.approvePayment(page!!.getStringExtra("URL_EXTRA")!!.substringAfterLast('/'))
        shadowOf(checkout).receiveResult(page, Activity.RESULT_OK, null)
        var details: Intent? = null
        idleUntil { shadowOf(checkout).nextStartedActivity?.also { details = it } != null }
        // The server expects 71000, the same figure the screen showed as 710.0 EGP.
        assertEquals(71000.0, rider.server.booking(details!!.getStringExtra("BOOKING_ID_KEY")).getDouble("expected_price"), 0.0)
    }

    @Test
    fun aCodeTheTripDoesNotOfferShowsTheServersMessage() {
        // WRONG1 is not among the trip's promotions, SAVE20 and HURG40.
        val (_, promo) = typeCode("WRONG1")
        val error = promo.findViewById<TextView>(R.id.manualPromoCodeError)
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("This promo code is not valid for this trip", error.text.toString())
    }
}
