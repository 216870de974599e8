/*
 * Covers how the phone step chooses its country: from the network country the telephony service
 * reports, or from the country picker. It also checks that a sign-up with a picked country ends in
 * a city of that country. setUp posts a second city in another country, plus three countries, so
 * the picker lists exactly three. phoneStep goes from the launcher through the welcome screen and
 * waits for its country lookup to leave the idle state, so the phone step opens with a country
 * already chosen. After the picker returns, the flow runs the verify, account and city steps with
 * nextScreen, then checks the server's record of the rider.
 */
package app.di.component

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import io.galvito.customer.R
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.phone.countries.ChooseCountryActivity
import io.galvito.customer.features.auth.phone.signup.SignupActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.auth.profile.createaccount.CreateAccountActivity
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
 * The rider's country on the phone step: the one the mobile network reports, or another picked
 * in the country picker, with which a rider signs up in a city of that country.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFromAnotherCountryJobTest {

    private val rider = TestRider()
    private val phone = "501234567"

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // addCity supplies the rider helper's city. The Dubai city is added beside it with its own
        // country, so the city list can differ by country.
        rider.addCity()
        rider.post("_admin/cities", """{"id":"dxb","name":"Dubai","name_english":"Dubai","currency":"AED",
            "bounds":{"northeast":{"lat":25.4,"lng":55.6},"southwest":{"lat":24.9,"lng":55.0}},
            "timezone_offset_ms":14400000,"supported_types":["regular"],"feature_flags":{},
            "supported_payment_options":["CASH"],"country":{"id":"ae","name":"United Arab Emirates","region_code":"AE"},
            "terms_link":null,"privacy_policy_link":null,"withdraw_consent_days":14,"is_twelve_hour_format":true}""")
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
        rider.post("_admin/countries", """{"id":"sa","name":"Saudi Arabia","code":"SA"}""")
        rider.post("_admin/countries", """{"id":"ae","name":"United Arab Emirates","code":"AE"}""")
    }

    @After
    fun tearDown() = rider.stop()

    /** From the launcher to the phone step, once the welcome screen knows the network's country. */
    private fun phoneStep(): SignupActivity {
        val start = launchApp()!!
        assertEquals(WelcomeActivity::class.java.name, start.component?.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, start).setup().get()
        // Until the lookup leaves IDLE, the welcome screen has no country to pass on to the phone
        // step.
        idleUntil { welcome.viewModel.stateSubject.value?.currentCountry?.status != app.state.ViewState.ViewStatus.IDLE }
        welcome.findViewById<View>(R.id.welcome_phone_button).performClick()
        return Robolectric.buildActivity(SignupActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    }

    private fun SignupActivity.countryCode() = findViewById<TextView>(R.id.signup_country_code).text.toString()

    @Test
    fun theNetworksCountryGivesThePhoneStepItsPrefix() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Must be set before phoneStep runs, because the welcome screen reads the network country
        // while it is being built. sa is expected to give the +966 prefix.
        shadowOf(telephony).setNetworkCountryIso("sa")

        assertEquals("+966", phoneStep().countryCode())
    }

    @Test
    fun aRiderPicksAnotherCountryAndSignsUpInOneOfItsCities() {
        val step = phoneStep()
        // With no network country set, the step is expected to settle on +20 before the picker is
        // opened.
        idleUntil { step.countryCode() == "+20" }
        step.findViewById<View>(R.id.signup_country_code).performClick()

        // The picker is started for a result. Its intent is needed later to hand the result back
        // through receiveResult.
        val pickerIntent = shadowOf(step).nextStartedActivityForResult
        shadowOf(step).nextStartedActivity // the same start, taken off the plain queue too
        assertEquals(ChooseCountryActivity::class.java.name, pickerIntent.intent.component?.className)
        val picker = Robolectric.buildActivity(ChooseCountryActivity::class.java, pickerIntent.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(StringResourceIds.recyclerView)
        // The three rows match the three countries posted in setUp.
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        val adapter = list.adapter!!
        // Each row is bound into a new holder instead of being read from the list's children, so
        // rows are found without a layout pass. single fails if no row, or more than one row, has
        // the name.
        val emirates = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, 0).also {
                @Suppress("UNCHECKED_CAST")
                (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, position)
            }
        }.single { it.itemView.findViewById<TextView>(R.id.country_item_name).text == "United Arab Emirates" }
        emirates.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Hands the picker's result intent back to the phone step as if the picker had finished,
        // which makes the step switch its prefix.
        shadowOf(step).receiveResult(pickerIntent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idleUntil { step.countryCode() == "+971" }

        step.findViewById<EditText>(R.id.signup_phone_input).setText(phone)
        step.authBinding.buttonView.performClick()
        val verifyIntent = nextScreen(step)
        assertEquals(VerifyPhoneActivity::class.java.name, verifyIntent.component?.className)
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, verifyIntent).setup().get()
        idleUntil { rider.server.sentCodeTo(phone) != null }
        // Typing the code the test server recorded for this number into the pin view is what moves
        // the verify screen on.
        verify.findViewById<TextView>(StringResourceIds.pin_view).text = rider.server.sentCodeTo(phone)

        val account = nextScreen(verify)
        assertEquals(CreateAccountActivity::class.java.name, account.component?.className)
        val create = Robolectric.buildActivity(CreateAccountActivity::class.java, account).setup().get()
        create.findViewById<EditText>(R.id.create_account_name_input).setText("Sara Khalid")
        create.findViewById<EditText>(R.id.create_account_password_input).setText("secret1")
        create.authBinding.buttonView.performClick()
        val cityIntent = nextScreen(create)
        assertEquals(CityStepActivity::class.java.name, cityIntent.component?.className)
        val city = Robolectric.buildActivity(CityStepActivity::class.java, cityIntent).setup().get()
        // The first row is expected to be a city of the picked country, since the check below
        // wants dxb.
        tapFirstRow(city.findViewById(resources.R.id.list_view))

        assertEquals(BookingLandingActivity::class.java.name, nextScreen(city).component?.className)
        // The access token the sign-up stored in the component is used to read the rider back from
        // the server.
        val me = rider.get("user/v2/me", rider.component.authInfoStore().authInfo!!.accessToken)
        assertEquals("AE", me.getJSONObject("phone_data").getString("region_code"))
        assertEquals("971", me.getJSONObject("phone_data").getString("country_code"))
        assertEquals("dxb", me.getJSONObject("city").getString("id"))
    }
}
