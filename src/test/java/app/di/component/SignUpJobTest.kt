/*
 * Tests the phone sign-up from the welcome screen and also defines the screen-walking helpers that
 * the other tests here call. verifyScreen and cityStep build on each other. The phone is entered,
 * the screen waits for the server to record a code, the right code leads to account creation, and
 * the filled account form leads to the city step. Each screen is built from the intent the
 * previous one queued, collected by nextScreen, which waits for the app's asynchronous work. The
 * tests then check the landing and the server's record, the country chooser's path back to the
 * city step, and how a wrong code is shown.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import io.galvito.customer.R
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.country.SupportedCountriesActivity
import io.galvito.customer.features.auth.phone.signup.SignupActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.auth.profile.createaccount.CreateAccountActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new rider signs up from the welcome screen: phone number, the code the server sent to it, name
 * and password, then the city (in this package for the component's session store).
 */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    private val rider = TestRider()
    private val phone = "1012345678"

    @Before
    fun setUp() {
        // No browser with custom tabs on this device: the terms links' handler binds to nothing.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // Only one country is posted here; the chooser test below taps the first country and
        // expects its list to hold one city.
        rider.addCity()
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
    }

    @After
    fun tearDown() = rider.stop()

    /** The verification screen the phone step opened, once the server has sent its code. */
    private fun verifyScreen(): Activity {
        val next = enterPhoneFromWelcome(phone)
        assertEquals(VerifyPhoneActivity::class.java.name, next.component?.className)
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, next).setup().get()
        // The server records the code it sent for each number. Waiting on it makes sure the
        // request went out before a code is typed.
        idleUntil { rider.server.sentCodeTo(phone) != null }
        return verify
    }

    /** Right code, then name and password: the city step. */
    private fun cityStep(): Activity {
        val verify = verifyScreen()
        // Setting the pin view's text is enough for the verify screen to submit; no button is
        // pressed.
        verify.findViewById<TextView>(StringResourceIds.pin_view).text = rider.server.sentCodeTo(phone)
        val account = nextScreen(verify)
        assertEquals(CreateAccountActivity::class.java.name, account.component?.className)
        val create = Robolectric.buildActivity(CreateAccountActivity::class.java, account).setup().get()
        create.findViewById<EditText>(R.id.create_account_name_input).setText("Mona Ali")
        create.findViewById<EditText>(R.id.create_account_password_input).setText("secret1")
        (create as CreateAccountActivity).authBinding.buttonView.performClick()
        val next = nextScreen(create)
        assertEquals(CityStepActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(CityStepActivity::class.java, next).setup().get()
    }

    @Test
    fun aNewRiderSignsUpWithTheCodeSentToTheirPhoneAndLandsInTheCityTheyChose() {
        val city = cityStep()
        // Drawn on a phone's screen, the cities' list has room for its rows and the other button a word.
        layOut(city)
        val list = city.findViewById<RecyclerView>(resources.R.id.list_view)
        // Needs the layOut above, since unmeasured views report zero height. The list must be
        // taller than four of its rows.
        assertTrue(list.height > 4 * list.getChildAt(0).height)
        assertEquals("My city is not listed", city.findViewById<TextView>(resources.R.id.filter_button).text.toString())
        tapFirstRow(city.findViewById(resources.R.id.list_view))

        val landing = nextScreen(city)
        assertEquals(BookingLandingActivity::class.java.name, landing.component?.className)
        // The session the sign-up opened is the rider's: the server knows them by name and city.
        val me = rider.get("user/v2/me", rider.component.authInfoStore().authInfo!!.accessToken)
        assertEquals("Mona Ali", me.getString("name"))
        assertEquals("cai", me.getJSONObject("city").getString("id"))
    }

    @Test
    fun theCityStepsCountryOpensTheSupportedCountriesAndTheChosenOnesCities() {
        val city = cityStep()
        // The subtitle in the list header is what opens the country chooser.
        city.findViewById<ViewGroup>(resources.R.id.list_header_layout)
            .findViewById<View>(StringResourceIds.subtitleText).performClick()

        val chooser = nextScreen(city)
        assertEquals(SupportedCountriesActivity::class.java.name, chooser.component?.className)
        val countries = Robolectric.buildActivity(SupportedCountriesActivity::class.java, chooser).setup().get()
        tapFirstRow(countries.findViewById(StringResourceIds.itemsList))

        val next = nextScreen(countries)
        assertEquals(CityStepActivity::class.java.name, next.component?.className)
        val cities = Robolectric.buildActivity(CityStepActivity::class.java, next).setup().get()
            .findViewById<RecyclerView>(resources.R.id.list_view)
        // The chosen country's cities load asynchronously, so the count is read only once the
        // adapter has rows.
        idleUntil { (cities.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, cities.adapter!!.itemCount)
    }

    @Test
    fun aWrongCodeIsRefusedOnTheScreenAndTheRiderStaysThere() {
        val verify = verifyScreen()
        // Picks a code certain to differ from the one sent: if the server sent 0000 the test types
        // 1111, and otherwise it types 0000.
        val wrong = if (rider.server.sentCodeTo(phone) == "0000") "1111" else "0000"
        verify.findViewById<TextView>(StringResourceIds.pin_view).text = wrong

        val error = verify.findViewById<TextView>(StringResourceIds.pin_first_text)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("The code you entered is not correct", error.text.toString())
        // The message is drawn under the code's field, not over it.
        layOut(verify)
        // top and bottom are valid only after layOut. The message's top may equal the field's
        // bottom but must not sit above it.
        assertTrue(error.top >= verify.findViewById<View>(StringResourceIds.pin_view).bottom)
        // No start is queued, so a wrong code keeps the rider on the verify screen.
        assertNull(shadowOf(verify).nextStartedActivity)
    }
}

/** From the welcome screen to the phone step, where [number] is typed and sent: the screen it opens. */
fun enterPhoneFromWelcome(number: String): Intent {
    // Built with no intent, as a fresh launch would open it.
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    welcome.findViewById<View>(R.id.welcome_phone_button).performClick()
    val phoneStep = Robolectric.buildActivity(SignupActivity::class.java, shadowOf(welcome).nextStartedActivity)
        .setup().get()
    phoneStep.findViewById<EditText>(R.id.signup_phone_input).setText(number)
    phoneStep.authBinding.buttonView.performClick()
    // Waits for the phone request to finish. The result is normally the verify screen, which
    // callers assert.
    return nextScreen(phoneStep)
}

/** Lays [activity]'s window out on a 1080x1920 screen. */
fun layOut(activity: Activity) {
    val exactly = View.MeasureSpec.EXACTLY
    // EXACTLY pins the decor view to the full size, so children are measured against a fixed
    // phone-sized screen.
    activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
    activity.window.decorView.layout(0, 0, 1080, 1920)
}

/** The next screen [activity] starts, waiting for the app's answers. */
fun nextScreen(activity: Activity): Intent {
    var next: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    // Fails with the screen's name when the wait ended with nothing started.
    return checkNotNull(next) { "${activity.javaClass.simpleName} started nothing" }
}

/** Taps the first row of [list] once its adapter holds one, through the adapter's own row. */
fun tapFirstRow(list: RecyclerView) {
    idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
    val adapter = list.adapter!!
    // The holder is created for row 0's view type, so the adapter binds it with the matching
    // layout.
    val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
    @Suppress("UNCHECKED_CAST")
    (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, 0)
    // Clicking the bound but detached row runs the adapter's click handling for position 0 without
    // a layout pass.
    row.itemView.performClick()
}
