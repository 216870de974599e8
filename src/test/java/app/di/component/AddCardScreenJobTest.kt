/*
 * Fills in and submits the add-card screen and checks the outcome against the rider's server. The
 * screen is started directly from an intent that carries the payment referrer. typeAndSubmit signs
 * the rider in, types all four fields, and clicks add only after asserting that the button is
 * enabled, so a field the screen rejects fails there. The approving test tells the server to
 * approve the rider's card payments before submitting. The declining test does not, and expects an
 * error sheet, an open screen and no saved card.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.analytics.events.ScreenAddCard
import app.ui.model.PaymentMethodUiModel
import io.galvito.customer.R
import io.galvito.customer.features.booking.payment.add.AddCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The add-card screen (nothing in the app opens it, so the test starts it from its own intent):
 * the rider types a card and submits it; the gateway checks it with a payment, tokenises it and the
 * server saves it, and the screen hands the card back. A card the gateway declines is not saved.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardScreenJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    private fun typeAndSubmit(token: String): AddCardActivity {
        rider.signInOnApp(token)
        val app = RuntimeEnvironment.getApplication()
        // The referrer extra is typed, so it is passed as the enum value from the analytics event.
        val intent = Intent(app, AddCardActivity::class.java).putExtra("referrer", ScreenAddCard.CardReferrer.PAYMENT)
        val screen = Robolectric.buildActivity(AddCardActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_card_number).setText("4242424242424242")
        screen.findViewById<EditText>(R.id.et_expiry_date).setText("12/29")
        screen.findViewById<EditText>(R.id.et_security_code).setText("123")
        screen.findViewById<EditText>(R.id.et_card_owner_name).setText("Mona Ali")
        val add = screen.findViewById<TextView>(R.id.add_card_btn)
        // The button only counts as enabled once every field holds an accepted value; asserting it
        // here stops the test before a click that would do nothing.
        assertTrue(add.isEnabled)
        add.performClick()
        return screen
    }

    @Test
    fun anApprovedCardIsSavedAndHandedBack() {
        val token = rider.signUp()
        // Set up before submitting, because the check payment happens after the click inside
        // typeAndSubmit.
        rider.server.approveCardPayments(token)
        val screen = typeAndSubmit(token)

        // Waits until the screen finishes, which is how it hands the card back.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The card is returned as a parcelable under this key; a missing extra fails on the !!.
        val card = shadowOf(screen).resultIntent.getParcelableExtra<PaymentMethodUiModel>("PAYMENT_METHOD_INTENT_EXTRA")!!
        assertEquals("xxxx-xxxx-xxxx-4242", card.cardMaskedNumber)
        assertEquals(screen.getString(R.string.add_card_addition_successful_message), ShadowToast.getTextOfLatestToast())
        val saved = rider.get("user/v2/payments", token).getJSONArray("items")
        assertEquals(1, saved.length())
        // The returned card's id must equal the card_id the server stored, tying the handed-back
        // card to the saved one.
        assertEquals(card.cardId, saved.getJSONObject(0).getString("card_id"))
    }

    @Test
    fun aCardTheGatewayDeclinesIsNotSaved() {
        val token = rider.signUp()
        // No approval is set up on the server, so the gateway declines the check.
        val screen = typeAndSubmit(token)

        val sheet = shownSheet(screen, "AlertBottomSheet")
        assertEquals(screen.getString(R.string.add_card_error_bank_declined),
            sheet.requireView().findViewById<TextView>(R.id.subtitleText).text.toString())
        // On a decline the screen stays open for the rider to retry.
        assertEquals(false, screen.isFinishing)
        assertEquals(0, rider.get("user/v2/payments", token).getJSONArray("items").length())
    }
}
