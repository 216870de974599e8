/*
 * Walks a new rider through sign-up as far as the email step and then finishes it. emailStep
 * replays the phone, code and account steps, then opens EmailActivity with the extras the account
 * step handed on. The test submits a malformed email and checks that the screen stays put, then
 * submits a valid one and picks the first city on the city step. Last, it reads the account back
 * from the server using the access token the app stored.
 */
package app.di.component

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import app.resources.StringResourceIds
import io.galvito.customer.R
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.profile.createaccount.CreateAccountActivity
import io.galvito.customer.features.auth.profile.email.EmailActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new rider on the email step of signing up (the older form of the step, which no screen opens
 * now; opened here with what the account step hands on: their number and country): a wrong email
 * is refused on the screen; their email is kept, the city step follows (name and password given)
 * and their new account has it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailStepJobTest {

    private val rider = TestRider()
    private val phone = "1012345678"

    @After
    fun tearDown() = rider.stop()

    /** Phone, code, name and password as in sign-up; the email step opened with what comes next. */
    private fun emailStep(): EmailActivity {
        val app = RuntimeEnvironment.getApplication()
        // Binding to a Custom Tabs service is declared unbindable, so any attempt to connect to
        // one is refused during the test.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        rider.addCity()
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, enterPhoneFromWelcome(phone)).setup().get()
        // The code is only known once the server has sent it, so the test waits for it and then
        // types exactly that code.
        idleUntil { rider.server.sentCodeTo(phone) != null }
        // Filling the pin view with the whole code is what moves the verify screen on to account
        // creation.
        verify.findViewById<TextView>(StringResourceIds.pin_view).text = rider.server.sentCodeTo(phone)
        val create = Robolectric.buildActivity(CreateAccountActivity::class.java, nextScreen(verify)).setup().get()
        create.findViewById<EditText>(R.id.create_account_name_input).setText("Mona Ali")
        create.findViewById<EditText>(R.id.create_account_password_input).setText("secret1")
        create.authBinding.buttonView.performClick()
        val handedOn = nextScreen(create)
        // Copies every extra of the intent the account step started onto a fresh intent aimed at
        // the email step.
        val intent = Intent(app, EmailActivity::class.java).putExtras(handedOn)
        return Robolectric.buildActivity(EmailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theRiderTypesTheirEmailAndTheirNewAccountHasIt() {
        val step = emailStep()
        val field = step.findViewById<EditText>(R.id.email_et)
        val error = step.findViewById<TextView>(R.id.error_tv)

        // Without an "@", the email fails the screen's check: the error text shows and no screen
        // is started.
        field.setText("mona.example.com")
        step.findViewById<View>(R.id.next_btn).performClick()
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(step.getString(R.string.auth_email_invalidEmail_label_title), error.text.toString())
        assertNull(shadowOf(step).nextStartedActivity)

        field.setText("mona@example.com")
        step.findViewById<View>(R.id.next_btn).performClick()
        // A valid email moves straight on to the city step.
        val next = nextScreen(step)
        assertEquals(CityStepActivity::class.java.name, next.component?.className)
        val city = Robolectric.buildActivity(CityStepActivity::class.java, next).setup().get()
        // Tapping the first row picks the city added on the server at the start.
        tapFirstRow(city.findViewById(resources.R.id.list_view))

        assertEquals(BookingLandingActivity::class.java.name, nextScreen(city).component?.className)
        // The access token is read from the auth store after the city step. The profile fetched is
        // therefore the new account's own.
        val me = rider.get("user/v2/me", rider.component.authInfoStore().authInfo!!.accessToken)
        assertEquals("mona@example.com", me.getString("email"))
    }
}
