package app.di.component

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.settings.SettingsActivity
import language.SelectLanguageBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * In Settings (opened from the side menu) the rider sees the sign-out button's word, picks another
 * language, reads the confirmation and confirms: the app starts again from the launch screen, and
 * Settings then names the language picked.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLanguageJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** Opens the language sheet of [settings]; gives the sheet and the language that is not the current one. */
    private fun openLanguageSheet(settings: SettingsActivity): Pair<SelectLanguageBottomSheet, String> {
        val language = settings.requireViewById<TextView>(R.id.languageTv)
        idleUntil { language.text.isNotEmpty() }
        settings.requireViewById<android.view.View>(R.id.languageLayout).performClick()
        var sheet: SelectLanguageBottomSheet? = null
        idleUntil { settings.supportFragmentManager.fragments.filterIsInstance<SelectLanguageBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        return sheet!! to settings.getString(if (language.text.toString() == settings.getString(R.string.english)) R.string.arabic_eg else R.string.english)
    }

    @Test
    fun theRiderChangesTheLanguage() {
        rider.signInOnApp(rider.signUp())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, openFromSideMenu(R.id.navigation_item_settings)).setup().get()
        val language = settings.requireViewById<TextView>(R.id.languageTv)
        idleUntil { language.text.isNotEmpty() }
        assertEquals("Sign out", settings.requireViewById<Button>(R.id.signOutButton).text.toString())

        val (sheet, other) = openLanguageSheet(settings)
        sheet.requireView().findViewById<RecyclerView>(R.id.list).tapRow(R.id.language_name, other)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Change the language?", dialog.findViewById<TextView>(R.id.third_text).text.toString())
        assertEquals("Cancel", dialog.findViewById<TextView>(R.id.first_text).text.toString())
        dialog.findViewById<TextView>(R.id.second_text).performClick()
        var restarted: android.content.Intent? = null
        idleUntil { shadowOf(settings).nextStartedActivity?.also { restarted = it } != null }
        assertEquals(LaunchScreenActivity::class.java.name, restarted?.component?.className)

        val again = Robolectric.buildActivity(SettingsActivity::class.java, openFromSideMenu(R.id.navigation_item_settings)).setup().get()
        val label = again.requireViewById<TextView>(R.id.languageLabelTv)
        idleUntil { label.text.isNotEmpty() }
        assertEquals(other, label.text.toString())
    }

    @Test
    fun aLanguageSheetOpenWhenTheScreenTurnsClosesAndTheRiderOpensANewOne() {
        rider.signInOnApp(rider.signUp())
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, openFromSideMenu(R.id.navigation_item_settings)).setup()
        openLanguageSheet(screen.get())

        // The screen turns with the sheet open: the sheet the system brings back has no one to tell of a pick, so it closes.
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<SelectLanguageBottomSheet>(), screen.get().supportFragmentManager.fragments.filterIsInstance<SelectLanguageBottomSheet>())
        val (sheet, other) = openLanguageSheet(screen.get())
        sheet.requireView().findViewById<RecyclerView>(R.id.list).tapRow(R.id.language_name, other)
        assertEquals("Change the language?", ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.third_text).text.toString())
    }
}
