/*
 * Follows the reset path screen by screen, each built from the intent its predecessor started:
 * welcome, phone step, log-in, forgot password, code check, new password, then back to welcome.
 * The rider is signed up on the server first, so the phone step leads to log-in. At the end the
 * server rejects the old password directly, and the log-in screen accepts the new one.
 */
package app.di.component

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import app.resources.StringResourceIds
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.signup.SignupActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.auth.profile.forget.phone.ForgotPasswordPhoneActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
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
 * A rider who forgot their password: from the launcher to the log-in screen with their number,
 * "forgot your password?", the code sent to their phone, a new password, then a log-in with it.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {

    private val rider = TestRider()
    private val phone = "1055555555"

    @Before
    fun setUp() {
        // Binding to a Custom Tabs service is refused in every test of the class, so screens that
        // try to connect to one find none.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aRiderResetsAForgottenPasswordByPhoneAndLogsInWithIt() {
        // signUp alone does not sign the app in, so launching shows the welcome screen.
        rider.signUp(phone)
        val start = launchApp()!!
        assertEquals(WelcomeActivity::class.java.name, start.component?.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, start).setup().get()
        welcome.findViewById<View>(R.id.welcome_phone_button).performClick()
        val phoneStep = Robolectric.buildActivity(SignupActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        phoneStep.findViewById<EditText>(R.id.signup_phone_input).setText(phone)
        // Because this number already has an account, the phone step moves on to the log-in
        // screen.
        phoneStep.authBinding.buttonView.performClick()

        // The log-in screen holds the number typed on the phone step.
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen(phoneStep)).setup().get()
        assertEquals(phone, login.findViewById<EditText>(R.id.login_phone_input).text.toString())
        login.findViewById<View>(R.id.login_forgot_password).performClick()

        val forgotIntent = nextScreen(login)
        assertEquals(ForgotPasswordPhoneActivity::class.java.name, forgotIntent.component?.className)
        val forgot = Robolectric.buildActivity(ForgotPasswordPhoneActivity::class.java, forgotIntent).setup().get()
        assertEquals(phone, forgot.findViewById<EditText>(R.id.forgot_password_phone_input).text.toString())
        // The forgot-password screen carries the same number on to the code check.
        forgot.authBinding.buttonView.performClick()

        val verifyIntent = nextScreen(forgot)
        assertEquals(VerifyPhoneActivity::class.java.name, verifyIntent.component?.className)
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, verifyIntent).setup().get()
        // Waits for the server to send the reset code, then types exactly that code.
        idleUntil { rider.server.sentCodeTo(phone) != null }
        verify.findViewById<TextView>(StringResourceIds.pin_view).text = rider.server.sentCodeTo(phone)

        val passwordIntent = nextScreen(verify)
        assertEquals(PasswordActivity::class.java.name, passwordIntent.component?.className)
        val password = Robolectric.buildActivity(PasswordActivity::class.java, passwordIntent).setup().get()
        password.findViewById<EditText>(R.id.password_step_input).setText("fresh42")
        password.authBinding.buttonView.performClick()
        // Once the new password is saved, the app returns to welcome instead of signing the rider
        // in.
        assertEquals(WelcomeActivity::class.java.name, nextScreen(password).component?.className)

        // The new password signs the rider in; the old one no longer does.
        val oldPassword = rider.post("user/v2/signin", """{"phone_data":{"national_number":"$phone","country_code":"20",
            "region_code":"EG"},"password":"secret1"}""")
        assertEquals("invalid_credentials", oldPassword.optString("error_code"))
        // For a number that has an account, the helper's intent opens the log-in screen, so only
        // the password is typed here.
        val again = Robolectric.buildActivity(LoginActivity::class.java, enterPhoneFromWelcome(phone)).setup().get()
        again.findViewById<EditText>(R.id.login_password_input).setText("fresh42")
        again.authBinding.buttonView.performClick()
        // Reaching BookingLandingActivity shows the new password signed the rider in.
        assertEquals(BookingLandingActivity::class.java.name, nextScreen(again).component?.className)
    }
}
