/*
 * Tests topping up the wallet with M-Pesa from the top-up methods. The rider signs up, a wallet
 * city is added and the booking landing is built. walletTopUpMethods opens the methods list, whose
 * row at position 1 must be M-Pesa, and startedScreen builds MpesaActivity from the row's click. A
 * short number must leave an error message and start nothing. A ten-digit one must start
 * TopUpMethodsAmountActivity, where entering 50 and confirming through the named sheet must raise
 * the server's wallet amount.
 */
package app.di.component

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.booking.payment.recharge.TopUpMethodsAmountActivity
import io.galvito.customer.features.wallet.mpesa.MpesaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Wallet top-up by M-Pesa, from the wallet's top-up methods: a number that is no phone number is
 * refused on the screen and nothing opens; a valid one opens the amounts, and the chosen amount
 * tops the wallet up on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MpesaTopUpJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aWrongNumberIsRefusedAndAValidOneTopsUpTheWallet() {
        val token = rider.signUp()
        rider.addWalletCity()
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        rider.cacheRiderAndCity()

        val methods = walletTopUpMethods(landing)
        val services = methods.requireViewById<RecyclerView>(R.id.services_adapter)
        // The row exists only once the adapter has bound it, so findViewHolderForAdapterPosition
        // stays null until then.
        idleUntil { services.findViewHolderForAdapterPosition(1) != null }
        val mpesaRow = services.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("M-Pesa", mpesaRow.requireViewById<TextView>(R.id.payment_method_label).text.toString())
        mpesaRow.performClick()

        val mpesa = startedScreen(methods, MpesaActivity::class.java)
        val phone = mpesa.requireViewById<PhoneNumberInputView>(R.id.phoneNumberInput)
        val message = mpesa.requireViewById<TextView>(R.id.phoneMessageText)
        val nextButton = mpesa.requireViewById<View>(R.id.phoneNextButton)
        val refusal = mpesa.getString(R.string.validate_phone_number_invalid_error)

        // Five digits make no phone number, so the next button must show the invalid-number
        // message and start nothing.
        phone.phoneNumber = "12345"
        nextButton.performClick()
        idleUntil { message.text.toString() == refusal }
        assertEquals(refusal, message.text.toString())
        assertNull(shadowOf(mpesa).nextStartedActivity)

        phone.phoneNumber = "1001234567"
        nextButton.performClick()
        // nextStartedActivity removes the intent it returns, so the intent is captured inside the
        // wait instead of being read again afterwards.
        var amountIntent: Intent? = null
        idleUntil { shadowOf(mpesa).nextStartedActivity?.also { amountIntent = it } != null }
        assertEquals(TopUpMethodsAmountActivity::class.java.name, amountIntent?.component?.className)
        val amount = Robolectric.buildActivity(TopUpMethodsAmountActivity::class.java, amountIntent).setup().get()
        val chips = amount.requireViewById<RecyclerView>(R.id.amount_recycler_view)
        // The amounts screen is expected to offer two preset amounts before a custom one is typed.
        idleUntil { chips.adapter?.itemCount == 2 }

        // A typed amount of 50 is used instead of a preset chip.
        amount.requireViewById<EditText>(R.id.et_amount).setText("50")
        amount.requireViewById<View>(R.id.btn_continue).performClick()
        // shownSheet finds the sheet by its fragment tag. Its third button confirms the charge,
        // after which the success sheet must appear before the server is read.
        shownSheet(amount, "add_top_up_methods_confirm_bottom_dialog").requireView()
            .requireViewById<View>(R.id.thirdButton).performClick()
        shownSheet(amount, "wallet_charge_successfully")

        // 50 EGP, in hundredths.
        assertEquals(5000.0, rider.get("user/v2/wallet", token).getJSONObject("user_wallet").getDouble("amount"), 0.0)
    }
}
