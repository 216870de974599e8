package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import language.SelectLanguageBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * On the welcome screen the launcher opens, a rider whose account is connected to Google signs in
 * with Google and lands on the home screen; another picks the app's language, which starts the app
 * again from the launch screen.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeJobTest {

    private val rider = TestRider()

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        rider.addCity()
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
    }

    @After
    fun tearDown() = rider.stop()

    private fun openWelcome(): WelcomeActivity {
        val opened = launchApp()
        assertEquals(WelcomeActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(WelcomeActivity::class.java, opened).setup().get()
    }

    @Test
    fun theRiderSignsInWithGoogleAndLandsHome() {
        val phone = "1012345678"
        rider.signUp(phone)
        rider.server.connectSocialAccount("google", "google-token", phone)
        val welcome = openWelcome()

        welcome.findViewById<View>(R.id.welcome_google_button).performClick()
        // Google's sign-in is started for its result.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(welcome).nextStartedActivity.action)
        val signIn = shadowOf(welcome).nextStartedActivityForResult
        // Google's sign-in answers with the account's token.
        shadowOf(welcome).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-token"))

        assertEquals(BookingLandingActivity::class.java.name, nextScreen(welcome).component?.className)
        assertNotNull(rider.component.authInfoStore().authInfo)
    }

    @Test
    fun theRiderPicksTheLanguage() {
        val welcome = openWelcome()
        welcome.findViewById<View>(R.id.welcome_language_button).performClick()
        var sheet: SelectLanguageBottomSheet? = null
        idleUntil { welcome.supportFragmentManager.fragments.filterIsInstance<SelectLanguageBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet!!.requireView().findViewById<RecyclerView>(R.id.list).tapRow(R.id.language_name, welcome.getString(R.string.arabic_eg))
        ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.second_text).performClick()

        assertEquals(LaunchScreenActivity::class.java.name, nextScreen(welcome).component?.className)
    }
}
