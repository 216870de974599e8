/*
 * Drives the booking confirmation screen end to end under Robolectric, with the trip, the card and
 * any promotions seeded on the test rider's server. signedInWithASavedCard adds trip 1 with a
 * capacity block and optional extra JSON, signs the rider in and stores one card.
 * openConfirmation, next and returnResult are then used to move between the confirmation screen
 * and the payment and promo screens it starts. Results are checked on screen and, for the booking,
 * in the record the server holds.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.Trip
import app.config.RemoteConfigDefaults
import app.model2.PaymentCardType
import app.ui.binding.FeedbackBinding
import app.ui.binding.SavedPlaceBinding
import app.ui.binding.SearchFormBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.common.widget.AutoCompleteEditText
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.payment.choose.SelectPaymentMethodActivity
import io.galvito.customer.features.booking.promo.AddPromoActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Booking a trip from the launcher: a signed-in rider with a saved card searches a route from the
 * home screen, picks the trip in the results, switches the payment to cash, has a wrong promo code
 * refused and the trip's code applied, books, and lands on the booking's details.
 */
@RunWith(RobolectricTestRunner::class)
class BookingConfirmationJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** Trip 1 (25 EGP, seats free, with [extra] fields) and a signed-in rider whose saved card is the default. */
    private fun signedInWithASavedCard(extra: String = "") {
        // The price is in hundredths: 2500 means 25 EGP. The literal ends in a comma before
        // $extra, so extra must be whole JSON fields that each end with a comma, or empty as by
        // default.
        rider.addFixedTrip("1", from = "Raml", to = "Smouha", price = 2500, extra = """"status":"scheduled",
            "bus_capacity":{"status":"available","available_seats":3},$extra""")
        rider.signInOnApp(rider.signUp())
        // addNewCard runs inside runBlocking, so the card is stored before the confirmation screen
        // opens and shows it as the default payment.
        runBlocking {
            rider.component.paymentRepository().addNewCard("pay-1", "tok-1", "xxxx-xxxx-xxxx-4242", null, "m-1", PaymentCardType.VISA)
        }
    }

    @Test
    fun theRiderPaysCashWithThePromoCodeAndLandsOnTheBookingsDetails() {
        // The promotion takes 500 hundredths off, so 25 EGP becomes 20 EGP once it is applied.
        signedInWithASavedCard(""""promotions":[{"code":"SAVE5","discount":{"amount":500.0,"currency":"EGP"}}],""")
        val confirm = openConfirmation()
        val payment = confirm.findViewById<TextView>(R.id.confirmPayment)
        val book = confirm.findViewById<View>(R.id.confirmBook)
        // The test waits for both the enabled book button and a non-empty payment label before
        // reading the label.
        idleUntil { book.isEnabled && payment.text.isNotEmpty() }
        assertEquals("xxxx-xxxx-xxxx-4242", payment.text.toString())

        // The saved card is the default; the rider picks cash instead.
        confirm.findViewById<View>(R.id.paymentMethodLayout).performClick()
        // next returns the started screen and a request value. returnResult later uses that value
        // to hand the choice back to the confirmation screen.
        val (methods, methodsRequest) = next(confirm, SelectPaymentMethodActivity::class.java)
        val options = methods.findViewById<RecyclerView>(R.id.paymentMethodsRecyclerView)
        // Once row 1 is bound, both options are on screen. Row 0, clicked next, is cash, which
        // comes before the card.
        idleUntil { options.findViewHolderForAdapterPosition(1) != null }
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        returnResult(methods, confirm, methodsRequest)
        // The label must switch to the payment_cash string, and the book button must be enabled
        // again, before the promo step begins.
        idleUntil { payment.text.toString() == confirm.getString(R.string.payment_cash) && book.isEnabled }

        // A code the trip does not have is refused on the promo screen; the trip's code is applied.
        confirm.findViewById<View>(R.id.promoCodeBtn).performClick()
        val (promo, promoRequest) = next(confirm, AddPromoActivity::class.java)
        val input = promo.findViewById<TextView>(R.id.searchInput)
        val error = promo.findViewById<TextView>(R.id.manualPromoCodeError)
        input.text = "WRONG"
        promo.findViewById<View>(R.id.applyPromoCode).performClick()
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("This promo code is not valid", error.text.toString())
        // The trip's code typed in lower case, "save5", is accepted and later shown as "SAVE5".
        input.text = "save5"
        promo.findViewById<View>(R.id.applyPromoCode).performClick()
        returnResult(promo, confirm, promoRequest)
        val applied = confirm.findViewById<TextView>(R.id.promoCodeTv)
        idleUntil { applied.isShown }
        assertEquals(confirm.getString(R.string.confirmBooking_appliedPromoCode, "SAVE5"), applied.text.toString())
        // 25.00 EGP minus 5.00 EGP gives the "20.0 EGP" shown.
        assertEquals("20.0 EGP", confirm.findViewById<TextView>(R.id.confirmPrice).text.toString())

        book.performClick()
        val (details, _) = next(confirm, BookingDetailsActivity::class.java)
        // The booking is looked up on the server by the id the details screen holds. The !! fails
        // the test if the server has no such booking.
        val booking = rider.server.booking(details.bookingId)!!
        assertEquals("1", booking.getString("trip_id"))
        assertEquals("SAVE5", booking.getString("promotion_code"))
        assertEquals("cash", booking.getString("payment_method"))
        // expected_price is in hundredths, so 2000 is the 20 EGP shown on screen.
        assertEquals(2000, booking.getInt("expected_price"))
    }

    @Test
    fun onlyTheDefaultCardIsCheckedAmongThePaymentMethods() {
        signedInWithASavedCard()
        val confirm = openConfirmation()
        val payment = confirm.findViewById<TextView>(R.id.confirmPayment)
        idleUntil { payment.text.isNotEmpty() }

        // Cash comes first and the saved card, the default, second; only the card has the check mark.
        confirm.findViewById<View>(R.id.paymentMethodLayout).performClick()
        val (methods, _) = next(confirm, SelectPaymentMethodActivity::class.java)
        val options = methods.findViewById<RecyclerView>(R.id.paymentMethodsRecyclerView)
        idleUntil { options.findViewHolderForAdapterPosition(1) != null }
        // Reads the check-mark visibility of rows 0 and 1, which are cash and then the card, in
        // that order.
        val checks = (0..1).map { options.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.checked_iv).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), checks)
    }
}
