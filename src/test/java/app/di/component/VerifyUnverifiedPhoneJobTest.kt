/*
 * Logs in a rider whose number the server lists as unverified and follows the legacy verification
 * screen. legacyScreen signs the account up, marks its number unverified, logs in with a password,
 * and checks that the legacy screen shows the account's number prefilled. One test confirms that
 * number and expects the code screen; the other enters a number another account owns and expects
 * an error on the same screen.
 */
package app.di.component

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.phone.verify.legacy.VerifyPhoneNumberLegacyActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A rider whose account is older than phone verification logs in: the app shows the number on the
 * account and has it verified (as it is, or changed first) before going on.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyUnverifiedPhoneJobTest {

    private val rider = TestRider()
    /**
     * The account's national number, which the legacy screen must show prefilled.
     */
    private val phone = "1055512345"

    @After
    fun tearDown() = rider.stop()

    private fun legacyScreen(): VerifyPhoneNumberLegacyActivity {
        rider.signUp(phone)
        // Marks this number unverified on the server; this is what sends login to the legacy
        // screen below.
        rider.post("_admin/unverified_phones", """{"national_number":"$phone","region_code":"EG"}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java, enterPhoneFromWelcome(phone)).setup().get()
        login.findViewById<EditText>(R.id.login_password_input).setText("secret1")
        login.authBinding.buttonView.performClick()
        val next = nextScreen(login)
        assertEquals(VerifyPhoneNumberLegacyActivity::class.java.name, next.component?.className)
        val legacy = Robolectric.buildActivity(VerifyPhoneNumberLegacyActivity::class.java, next).setup().get()
        val input = legacy.findViewById<PhoneNumberInputView>(R.id.legacy_phone_input)
        // The number fills in after the screen is set up, so the country code is checked only once
        // the number is there.
        idleUntil { input.phoneNumber == phone }
        assertEquals("20", input.countryCode)
        return legacy
    }

    @Test
    fun theRiderConfirmsTheNumberOnTheAccountAndGetsACodeForIt() {
        val legacy = legacyScreen()
        legacy.findViewById<View>(R.id.legacy_next_button).performClick()

        val verify = nextScreen(legacy)
        assertEquals(VerifyPhoneActivity::class.java.name, verify.component?.className)
        // This purpose asks for a code for the number already on the account, not for a changed
        // one.
        assertEquals(VerificationPurpose.VERIFY_USER_OLD_PHONE, verify.getSerializableExtra("PURPOSE_KEY"))
    }

    @Test
    fun aNumberAnotherRiderHasIsRefusedOnTheScreen() {
        // A second account takes this number before legacyScreen signs up the rider.
        rider.signUp("1066677788")
        val legacy = legacyScreen()
        // Typing into the inner EditText changes the number before next is pressed.
        legacy.findViewById<PhoneNumberInputView>(R.id.legacy_phone_input).phoneEditText.setText("1066677788")
        legacy.findViewById<View>(R.id.legacy_next_button).performClick()

        val error = legacy.findViewById<TextView>(R.id.legacy_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(legacy.getString(R.string.auth_phone_numberTaken_label_title), error.text.toString())
        // The refusal stays on the legacy screen: nothing is started.
        assertNull(shadowOf(legacy).nextStartedActivity)
    }
}
