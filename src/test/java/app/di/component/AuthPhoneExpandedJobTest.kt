/*
 * Drives the expanded phone-number step under Robolectric against the test rider's server and
 * checks which screen a typed number leads to. Each test calls typeAndContinue. That helper sets
 * up the welcome screen, opens the phone step with a country extra, types the digits, taps next
 * and returns the intent of the following screen. Every test gets one seeded city and one seeded
 * country first, and the rider is stopped after it.
 */
package app.di.component

import android.content.Intent
import androidx.browser.customtabs.CustomTabsService
import app.ui.model.Country
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView
import io.galvito.customer.features.auth.phone.expanded.AuthPhoneExpandedActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older phone step (the expanded number field): a new rider types a number and continues to
 * the code sent to it; a registered one goes on to log in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthPhoneExpandedJobTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * TestRider, which tearDown stops.
     */
    private val rider = TestRider()

    @Before
    fun setUp() {
        // Robolectric fails every bindService call for the Custom Tabs connection action, so any
        // attempt to connect to a Custom Tabs browser gets a refused bind rather than a pending
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        rider.addCity()
        // The country is posted as one JSON object to the admin path; its id "eg" is the same
        // value as the third field of the Country extra passed to the step.
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
    }

    @After
    fun tearDown() = rider.stop()

    /** The step as its launcher starts it, in a sign-up session the welcome screen opened. */
    private fun typeAndContinue(number: String): Intent {
        // Order matters here: the welcome screen must be set up before the phone step is built.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        // The country's second field, "20", is the code the input view shows, and the assertion
        // just below checks it.
        val intent = Intent(app, AuthPhoneExpandedActivity::class.java)
            .putExtra("BANNER_H", 200)
            .putExtra("DEFAULT_COUNTRY", Country("Egypt", "20", "eg"))
        val step = Robolectric.buildActivity(AuthPhoneExpandedActivity::class.java, intent).setup().get()
        val input = step.findViewById<PhoneNumberInputView>(R.id.phone_number_view)
        assertEquals("20", input.countryCode)
        // Only the national digits are typed, for example "1012345678". The "20" prefix comes from
        // the input view, not from the typed text.
        input.phoneEditText.setText(number)
        step.authBinding.nextBtn.performClick()
        // Each test inspects the returned intent by its component class and its extras.
        return nextScreen(step)
    }

    @Test
    fun aNewRiderTypesANumberAndGetsTheCodeSentToIt() {
        val phone = "1012345678"
        val next = typeAndContinue(phone)
        assertEquals(VerifyPhoneActivity::class.java.name, next.component?.className)
        // A new number goes to verification with the COMPLETE_AUTH_BASIC purpose, read back as the
        // serializable extra under PURPOSE_KEY.
        assertEquals(VerificationPurpose.COMPLETE_AUTH_BASIC, next.getSerializableExtra("PURPOSE_KEY"))
        // The verify screen is built from the returned intent itself, so it receives the same
        // extras.
        Robolectric.buildActivity(VerifyPhoneActivity::class.java, next).setup()
        // The code is sent only once the verify screen runs, so the test waits until the server
        // records a code for exactly the typed digits.
        idleUntil { rider.server.sentCodeTo(phone) != null }
        assertEquals(true, rider.server.sentCodeTo(phone) != null)
    }

    @Test
    fun aRegisteredRiderGoesOnToLogIn() {
        // Signing this number up first makes the server know it, so typing the same digits at the
        // phone step leads to the login screen instead of verification.
        rider.signUp("1055512345")
        val next = typeAndContinue("1055512345")
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }
}
