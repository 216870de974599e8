/*
 * Drives the older sign-in flow from the collapsed phone screen to a code being sent. setUp makes
 * custom tabs connections unbindable and seeds a city and a country on the server. The test waits
 * for the screen's country lookup to finish and taps the number field with real touch events. It
 * then follows the expanded step the tap starts, types a number and continues to verification,
 * until the server records a code sent to that number.
 */
package app.di.component

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.browser.customtabs.CustomTabsService
import app.ui.model.Country
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView
import io.galvito.customer.features.auth.phone.collapsed.AuthPhoneCollapsedActivity
import io.galvito.customer.features.auth.phone.expanded.AuthPhoneExpandedActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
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
 * The older sign-in screen: the rider taps the number field, types a number on the expanded step
 * it opens and continues to the code sent to it.
 */
@RunWith(RobolectricTestRunner::class)
class AuthPhoneCollapsedJobTest {

    private val rider = TestRider()

    @Before
    fun setUp() {
        // Makes binding to the custom tabs connection service fail under Robolectric, for any such
        // bind a screen tries.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        rider.addCity()
        // The supported country that the network's country is matched against.
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
    }

    @After
    fun tearDown() = rider.stop()

    /**
     * A down and an up at the same point, 50 ms apart, sent through dispatchTouchEvent so the
     * view's own touch handling runs, not only its click listener.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun theRiderTapsTheNumberFieldTypesANumberAndGetsACode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthPhoneCollapsedActivity::class.java)
        val signIn = Robolectric.buildActivity(AuthPhoneCollapsedActivity::class.java, intent).setup().get()
        // The network's country is looked up among the supported ones before the field is used.
        idleUntil { signIn.viewModel.stateSubject.value?.countryState?.payload != null }
        tap(signIn.findViewById(R.id.expandable_input_view))

        val next = nextScreen(signIn)
        assertEquals(AuthPhoneExpandedActivity::class.java.name, next.component?.className)
        // The expanded step receives the looked-up country as its default, with phone code 20.
        assertEquals("20", next.getParcelableExtra<Country>("DEFAULT_COUNTRY")?.phoneCode)

        val phone = "1012345678"
        // Built from the intent the collapsed screen started, so it keeps the default country.
        val step = Robolectric.buildActivity(AuthPhoneExpandedActivity::class.java, next).setup().get()
        step.findViewById<PhoneNumberInputView>(R.id.phone_number_view).phoneEditText.setText(phone)
        step.authBinding.nextBtn.performClick()
        val verify = nextScreen(step)
        assertEquals(VerifyPhoneActivity::class.java.name, verify.component?.className)
        // The verify screen is set up but not kept; the wait below checks that the server records
        // a code for the number.
        Robolectric.buildActivity(VerifyPhoneActivity::class.java, verify).setup()
        idleUntil { rider.server.sentCodeTo(phone) != null }
        // After the wait, a code must have been recorded for exactly the typed number.
        assertEquals(true, rider.server.sentCodeTo(phone) != null)
    }
}
