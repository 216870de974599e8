/*
 * Tests the passengers' details form of a trip whose booking schema asks for details. A fixed trip
 * is added whose schema has one required first-name input per passenger and one required email
 * contact input. The rider is signed in and the booking confirmation opened. Its passengers row
 * starts MarketplacePassengersDetailsActivity. There the form is filled and a passenger added, and
 * the screen's result is handed back to the confirmation, which must then report the passengers
 * added and two seats.
 */
package app.di.component

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import io.galvito.customer.R
import io.galvito.customer.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.form.PassengerAddView

/**
 * Passengers' details of a trip that asks for them: on the booking confirmation the rider opens
 * the passengers' form, adds a second passenger, fills both names and proceeds; the confirmation
 * then shows the passengers added and two seats.
 */
@RunWith(RobolectricTestRunner::class)
class MarketplacePassengersJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * Collects every EditText under a view depth-first in child order, so first() is the top field
     * and last() the bottom one; a view that is neither an EditText nor a ViewGroup adds nothing.
     */
    private fun View.editTexts(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
        else -> emptyList()
    }

    @Test
    fun theRiderAddsAPassengerAndFillsTheirDetails() {
        // Three available seats leave room for the added passenger; the schema yields one
        // first_name field per passenger plus a single email field.
        rider.addFixedTrip("1", from = "Raml", to = "Smouha", price = 2500, extra = """"status":"scheduled",
            "bus_capacity":{"status":"available","available_seats":3},
            "booking_schema":{
            "passenger_details":[{"component":"input","name":"first_name","placeholder":"first_name","is_required":true,
                "properties":{"type":"text","validation":{"max_length":50}}}],
            "contact_details":[{"component":"input","name":"email","placeholder":"email","is_required":true,
                "properties":{"type":"email","validation":{"max_length":80}}}]},""")
        rider.signInOnApp(rider.signUp())
        val confirm = openConfirmation()
        val status = confirm.findViewById<TextView>(R.id.passengersDetailsView)
        idleUntil { status.visibility == View.VISIBLE }
        status.performClick()
        val (screen, request) = next(confirm, MarketplacePassengersDetailsActivity::class.java)
        val form = screen.findViewById<LinearLayout>(R.id.FORM_CONTAINER)
        idleUntil { form.childCount > 0 }

        // With one passenger, the first field is their first name and the last is the contact
        // email.
        form.editTexts().first().setText("Mona")
        form.editTexts().last().setText("mona@example.invalid")
        // Finds the add row by type among the form's direct children; first throws if the form has
        // none.
        val add = (0 until form.childCount).map { form.getChildAt(it) }.first { it is PassengerAddView }
        // The count before adding lets the wait detect exactly one new field, the new passenger's
        // first name.
        val before = form.editTexts().size
        val addButton = app.ui.binding.ButtonRowBinding2.bind((add as ViewGroup).getChildAt(0)).actionButton
        // The button says what it does.
        assertEquals(screen.getString(R.string.add_passenger), addButton.text.toString())
        addButton.performClick()
        idleUntil { form.editTexts().size == before + 1 }
        // After the add, the fields run first name, new first name, email, so index 1 is the
        // second passenger's name.
        form.editTexts()[1].setText("Omar")
        screen.findViewById<View>(R.id.SUBMIT_BUTTON).performClick()
        // The form's result is passed back to the confirmation with the request that next
        // returned.
        returnResult(screen, confirm, request)

        idleUntil { status.text.toString() == confirm.getString(R.string.i22_passengers_added) }
        assertEquals(confirm.getString(R.string.i22_passengers_added), status.text.toString())
        idleUntil { confirm.findViewById<TextView>(R.id.confirmSeats).text.toString() == "2" }
        assertEquals("2", confirm.findViewById<TextView>(R.id.confirmSeats).text.toString())
    }
}
