package app.di.component

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.model2.AnonymousUserStatusItem
import app.ui.model.PhoneNumber
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.auth.profile.name.NameActivity
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import kotlinx.coroutines.runBlocking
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
 * A new rider on the name step of signing up (the older form of the step, opened with their
 * number): a blank name is refused on the screen, their name is kept and the password step follows,
 * where, with no code to set a password by, the server's refusal shows.
 */
@RunWith(RobolectricTestRunner::class)
class NameStepJobTest {

    private val rider = TestRider()
    private val phone = PhoneNumber("1012345678", "20", "eg")

    @After
    fun tearDown() = rider.stop()

    private fun nameStep(): NameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NameActivity::class.java)
            .putExtra("PHONE_NUMBER_KEY", phone)
        return Robolectric.buildActivity(NameActivity::class.java, intent).setup().get()
    }

    private fun signUpSession(): AnonymousUserStatusItem? =
        runBlocking { runCatching { rider.component.anonymousUserRepository().load() }.getOrNull() }

    @Test
    fun theRiderTypesTheirNameAndGoesOnToThePassword() {
        // The sign-up session starts on the welcome screen.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        idleUntil { signUpSession() != null }
        val step = nameStep()

        step.authBinding.nextBtn.performClick()
        val error = step.findViewById<TextView>(R.id.name_step_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(step.getString(R.string.auth_name_invalidName_label_title), error.text.toString())
        assertNull(shadowOf(step).nextStartedActivity)

        step.stepBinding.nameEt.setText("Mona")
        step.authBinding.nextBtn.performClick()
        val next = nextScreen(step)
        assertEquals(PasswordActivity::class.java.name, next.component?.className)
        assertEquals(phone, next.getParcelableExtra<PhoneNumber>("PHONE_NUMBER_KEY"))
        assertEquals(AnonymousUserStatusItem.NameStatus.IsProvided("Mona"), signUpSession()?.nameStatus)

        // The password step, opened without a code, shows the server's refusal instead of crashing.
        val password = Robolectric.buildActivity(PasswordActivity::class.java, next).setup().get()
        password.findViewById<EditText>(R.id.password_step_input).setText("secret1")
        password.authBinding.buttonView.performClick()
        val refused = password.findViewById<TextView>(R.id.password_step_error)
        idleUntil { refused.visibility == View.VISIBLE }
        assertEquals("This code has expired, ask for a new one", refused.text.toString())
    }

    @Test
    fun withoutASignUpSessionTheRiderStartsOverFromTheWelcomeScreen() {
        val step = nameStep()

        assertEquals(WelcomeActivity::class.java.name, nextScreen(step).component?.className)
    }
}
