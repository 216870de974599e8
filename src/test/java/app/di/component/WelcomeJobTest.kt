/*
 * Runs the welcome screen end to end under Robolectric, with a TestRider that setUp gives a city
 * and a country before each test and that tearDown stops afterwards. Screens are chained by hand.
 * Each step takes the intent the current activity started, from launchApp, nextScreen or
 * openFromSideMenu, and builds the next activity from it, so the assertions follow the app's own
 * navigation order. The Google test never runs a real sign-in: it hands a prepared result back to
 * the welcome activity. The language test goes through the picker sheet and the confirm dialog,
 * then checks the locale and layout direction of the restarted screens.
 */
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
import io.galvito.customer.features.settings.SettingsActivity
import java.util.Locale
import language.SelectLanguageBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
 * again from the launch screen in that language, and later picks English again in Settings.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeJobTest {

    private val rider = TestRider()

    @Before
    fun setUp() {
        // Any bind to a Custom Tabs service is made to fail, so screens that try to connect to one
        // get a failed bind while they open.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        rider.addCity()
        rider.post("_admin/countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
    }

    @After
    fun tearDown() = rider.stop()

    /**
     * Fails unless launching the app starts WelcomeActivity. The welcome activity is then built
     * from that same intent and taken through create, start and resume, so any extras the launch
     * set are kept.
     */
    private fun openWelcome(): WelcomeActivity {
        val opened = launchApp()
        assertEquals(WelcomeActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(WelcomeActivity::class.java, opened).setup().get()
    }

    @Test
    fun theRiderSignsInWithGoogleAndLandsHome() {
        val phone = "1012345678"
        rider.signUp(phone)
        // The token linked here must equal the one in the sign-in result below; that match is what
        // ties the Google answer to this signed-up phone.
        rider.server.connectSocialAccount("google", "google-token", phone)
        val welcome = openWelcome()

        welcome.findViewById<View>(R.id.welcome_google_button).performClick()
        // Google's sign-in is started for its result.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(welcome).nextStartedActivity.action)
        // The started-for-result entry carries the intent that receiveResult needs to route the
        // answer back to the welcome activity.
        val signIn = shadowOf(welcome).nextStartedActivityForResult
        // Google's sign-in answers with the account's token.
        shadowOf(welcome).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-token"))

        assertEquals(BookingLandingActivity::class.java.name, nextScreen(welcome).component?.className)
        // The stored auth info shows the sign-in itself finished, not only that the home screen
        // was started.
        assertNotNull(rider.component.authInfoStore().authInfo)
    }

    /** Picks [language] in the language sheet [screen] opened, confirms, and builds the launch screen it starts again. */
    private fun pickLanguage(screen: androidx.fragment.app.FragmentActivity, language: Int): LaunchScreenActivity {
        // The sheet is kept while waiting, and the wait ends only once its view exists, because
        // the row tap below needs the inflated list.
        var sheet: SelectLanguageBottomSheet? = null
        idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<SelectLanguageBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        // The label comes from the screen's own resources, so it matches the row text in whatever
        // language the screen currently shows.
        sheet!!.requireView().findViewById<RecyclerView>(R.id.list).tapRow(R.id.language_name, screen.getString(language))
        // Tapping the dialog's second_text view confirms the change; without it no restart intent
        // is started and nextScreen has nothing to return.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.second_text).performClick()
        val restart = nextScreen(screen)
        assertEquals(LaunchScreenActivity::class.java.name, restart.component?.className)
        return Robolectric.buildActivity(LaunchScreenActivity::class.java, restart).setup().get()
    }

    @Test
    fun onTheFirstWelcomeTheLanguageButtonOpensThePicker() {
        // The launch screen has not kept the device's language yet.
        rider.component.database().openHelper.writableDatabase.execSQL("DELETE FROM app_language")
        // Built from a plain intent instead of through openWelcome, so the launch screen does not
        // run first.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WelcomeActivity::class.java)).setup().get()
        welcome.findViewById<View>(R.id.welcome_language_button).performClick()
        idleUntil { welcome.supportFragmentManager.fragments.any { it is SelectLanguageBottomSheet } }
        assertTrue(welcome.supportFragmentManager.fragments.any { it is SelectLanguageBottomSheet })
    }

    @Test
    fun theRiderPicksTheLanguage() {
        val welcome = openWelcome()
        welcome.findViewById<View>(R.id.welcome_language_button).performClick()
        // The app starts again in Arabic (Egypt), and the welcome it opens is drawn right to left.
        val launch = pickLanguage(welcome, R.string.arabic_eg)
        assertEquals(Locale("ar", "EG"), launch.resources.configuration.locales[0])
        // The restarted launch screen goes on to the welcome again. Its layout direction shows
        // that the Arabic configuration reached the new activity.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java, nextScreen(launch)).setup().get()
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.findViewById<View>(R.id.welcome_language_button).layoutDirection)

        // Signed up, the rider picks English in Settings: the app starts again in English, left to right.
        rider.signInOnApp(rider.signUp())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, openFromSideMenu(R.id.navigation_item_settings)).setup().get()
        val language = settings.requireViewById<TextView>(R.id.languageTv)
        // Waits until the current language label is filled in before opening the picker.
        idleUntil { language.text.isNotEmpty() }
        settings.requireViewById<View>(R.id.languageLayout).performClick()
        // Only the new launch screen's configuration is kept; its first locale and its layout
        // direction are what the next two checks read.
        val english = pickLanguage(settings, R.string.english).resources.configuration
        assertEquals("en", english.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.layoutDirection)
    }
}
