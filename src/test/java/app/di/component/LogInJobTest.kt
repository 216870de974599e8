/*
 * Tests logging in with a password for a number that already has an account. logIn signs the
 * number up, walks from the welcome screen's phone step to the log-in screen, types the number and
 * the given password, and taps the button. Each test then reads what followed. A correct password
 * must lead to the booking landing with auth info stored in the component. A wrong one must show
 * an error and leave both the started screen and the stored session empty.
 */
package app.di.component

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.galvito.customer.R
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A returning rider types their number on the phone step, which knows it and opens the log-in
 * screen; their password signs them in (in this package for the component's session store).
 */
@RunWith(RobolectricTestRunner::class)
class LogInJobTest {

    private val rider = TestRider()
    /**
     * Used both for the sign-up and on the phone and log-in inputs, so the phone step finds the
     * account.
     */
    private val phone = "1098765432"

    @After
    fun tearDown() = rider.stop()

    private fun logIn(password: String): LoginActivity {
        rider.signUp(phone)
        val next = enterPhoneFromWelcome(phone)
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.login_phone_input).setText(phone)
        login.findViewById<EditText>(R.id.login_password_input).setText(password)
        // The click only starts the attempt; each test waits on or reads its outcome.
        login.authBinding.buttonView.performClick()
        return login
    }

    @Test
    fun aReturningRiderLogsInWithTheirPasswordAndLandsSignedIn() {
        val login = logIn("secret1")

        assertEquals(BookingLandingActivity::class.java.name, nextScreen(login).component?.className)
        assertNotNull(rider.component.authInfoStore().authInfo)
    }

    @Test
    fun aWrongPasswordIsRefusedOnTheScreenWithoutASession() {
        // The passing test signs in with secret1, so any other value must be refused.
        val login = logIn("secret9")

        val error = login.findViewById<TextView>(R.id.login_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("The phone number or password you entered is not correct", error.text.toString())
        // Nothing may start and no session may be stored when the password is refused.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(rider.component.authInfoStore().authInfo)
    }
}
