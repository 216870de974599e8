/*
 * setUp posts a travel trip whose booking schema has one field per section and signs up a rider
 * with a known email. It writes the seat step's outcome straight into the staging repository and
 * sends an UpdateSeatsSelection intent, which moves the checkout to OnlySeatsReadyState. The pay
 * button then starts AggregatorPassengersDetailsActivity, whose form is built from the schema. The
 * tests fill the form and read results both from its views and from the two view models'
 * stateSubject. In the filled case the result is handed back to the checkout by hand with
 * receiveResult.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.booking.items.SeatSelectionFlow
import app.booking6.TravelCheckoutViewState
import app.model2.CurrencyCode
import app.model2.PriceItem
import app.model2.TripFareClassItem
import app.seating.PassengerDetailsState
import app.travel.model.SeatMapState
import app.ui.form.UiFieldItem
import io.galvito.customer.R
import io.galvito.customer.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsActivity
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.TalreTraUpdater

/**
 * Passengers' details of a travel trip: with a seat staged, the checkout's pay button opens the
 * passengers' step; its form comes from the trip's booking schema on the server, and proceeding
 * with every field filled (the contact email is the rider's own) hands the passenger back to the
 * checkout, which is then ready to pay; an empty name keeps the rider on the form, which says why.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerDetailsJobTest {

    private val rider = TestRider()
    /**
     * These are shared between setUp and the tests: the checkout receives the passengers' result,
     * opened is the intent it started and must be passed back with that result, and screen is the
     * form built from it.
     */
    private lateinit var checkout: TravelCheckoutActivity
    private lateinit var opened: Intent
    private lateinit var screen: AggregatorPassengersDetailsActivity

    @Before
    fun setUp() {
        // Each schema section has one required input, so the form holds exactly two edit texts,
        // the name and then the email, and fillAndProceed destructures them in that order.
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":15000.0,"currency":"EGP"},"amenities":[],"is_default":true}],
            "max_bookable_seat_count":4, "aggregator_data":{"name":"Delta Travel"},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}},
            "booking_schema":{
            "passenger_details":[{"component":"input","name":"first_name","placeholder":"first_name","is_required":true,
                "properties":{"type":"text","validation":{"max_length":50}}}],
            "contact_details":[{"component":"input","name":"email","placeholder":"email","is_required":true,
                "properties":{"type":"email","validation":{"max_length":80}}}]}}""")
        // The email given at sign-up is the one the form later shows as the contact.
        rider.signInOnApp(rider.signUp(email = "mona@example.invalid"))
        rider.cacheRiderAndCity()
        checkout = openCheckout()
        // What the seat step stages and hands back: one seat.
        val staged = rider.component.talreTraRepository()
        // The repository is filled with what the seat step would leave: the counter flow, the one
        // Economy fare class at 15000 EGP marked as default, and a count of 1.
        staged.saveSeatSelectionFlow(SeatSelectionFlow.COUNTER)
        TalreTraUpdater(staged).updateFareClasses(listOf(TripFareClassItem("eco", "Economy", PriceItem(15000, CurrencyCode.EGP), emptyList(), true)))
        TalreTraUpdater(staged).updateSeatCount(1)
        // The intent names trip tr1 and stations s1 and s2, as posted; the wait then checks that
        // the checkout moved to OnlySeatsReadyState.
        checkout.events.accept(TravelCheckoutIntent.UpdateSeatsSelection("tr1", "s1", "s2"))
        idleUntil { bookingState() is SeatMapState.OnlySeatsReadyState }
        // Paying before the passengers are in opens the passengers' step.
        checkout.findViewById<View>(R.id.confirmBook).performClick()
        // peekNextStartedActivity looks without removing, so the wait does not consume the intent
        // read on the next line.
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        opened = shadowOf(checkout).nextStartedActivity
        assertEquals(AggregatorPassengersDetailsActivity::class.java.name, opened.component!!.className)
        screen = Robolectric.buildActivity(AggregatorPassengersDetailsActivity::class.java, opened).setup().get()
        // The form's rows are added only after the schema loads; without this wait the tests could
        // find an empty container.
        idleUntil { form().childCount > 0 }
    }

    @After
    fun tearDown() = rider.stop()

    /**
     * The value is null unless the state is a TravelCheckoutViewState with a payload, so a check
     * on its type stays false until then.
     */
    private fun bookingState() = (checkout.viewModel.stateSubject.value as? TravelCheckoutViewState)?.bookingStatusViewState?.payload

    private fun form() = screen.findViewById<LinearLayout>(R.id.FORM_CONTAINER)

    /**
     * The first InputField in the form's state is taken as the name; the value is null while the
     * state has no components.
     */
    private fun typedName() = screen.viewModel.stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
        ?.uiComponents?.filterIsInstance<app.form.field.FormField.InputField>()?.firstOrNull()?.content

    /**
     * Collects EditTexts depth-first in child order, so the list follows the form's on-screen
     * order; any other kind of view adds nothing.
     */
    private fun View.editTexts(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
        else -> emptyList()
    }

    private fun fillAndProceed(name: String) {
        // Destructuring needs at least two edit texts; a form with fewer throws
        // IndexOutOfBoundsException.
        val (nameField, emailField) = form().editTexts()
        // The contact email comes filled in with the rider's own.
        assertEquals("mona@example.invalid", emailField.text.toString())
        nameField.setText(name)
        // The typed name reaches the form's state on another thread before the tap reads it.
        idleUntil { typedName().orEmpty() == name }
        screen.findViewById<View>(R.id.SUBMIT_BUTTON).performClick()
    }

    @Test
    fun filledDetailsMakeTheCheckoutReadyToPay() {
        fillAndProceed("Mona")
        // Finishing with RESULT_OK is how the screen hands the passengers back.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Robolectric does not route the result by itself, so it is delivered to the checkout with
        // the same intent the checkout started.
        shadowOf(checkout).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        idleUntil { bookingState() is SeatMapState.BookingReadyState }
        // The cast fails the test if the summary is any PassengerDetailsState other than Added.
        // The list is expected to hold the name and then the email, in form order.
        val passengers = (bookingState()!!.passengerDetailsSummary as PassengerDetailsState.Added).passengersDetailsList
        assertEquals(listOf("Mona", "mona@example.invalid"),
            passengers.filterIsInstance<app.form.field.FormField.InputField>().map { it.content })
    }

    @Test
    fun anEmptyNameKeepsTheRiderOnTheForm() {
        fillAndProceed("")
        // Child 1 of the container is taken as the name row; its error text fills once the empty
        // required field is rejected.
        val nameError = form().getChildAt(1).findViewById<TextView>(R.id.expandable_error_tv)
        idleUntil { nameError.text.isNotEmpty() }

        assertEquals(screen.getString(R.string.required_field_error), nameError.text.toString())
        assertEquals(View.VISIBLE, nameError.visibility)
        assertFalse(screen.isFinishing)
        // No passengers reached the booking parameters, so the empty name never left the form.
        assertNull(rider.component.talreTraRepository().getBookingParameters().passengersDetailsList)
    }
}
