/*
 * Drives a signed-in rider from the landing into Settings and checks what Settings draws against
 * the rider the server holds. The test signs up and signs in through the shared rider helper and
 * builds the landing. It then loads the rider through the component's cached lookup on a worker
 * thread, so the device cache is filled before Settings opens. Settings is started by its own
 * launch call from the landing and built from the intent the landing queued, so the test also
 * proves which screen that call targets.
 */
package app.di.component

import android.widget.TextView
import io.galvito.customer.R
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * A signed-in rider opens Settings from the landing (as the side menu does): the screen shows the
 * name and phone the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The rider cached on the device (read off the main thread, as the database asks). */
    private fun cachedRider(component: ApplicationComponent): Any? {
        // Written on the worker thread and read after join, which orders the write before the
        // read. It stays null if the store holds no rider.
        var cached: Any? = null
        thread { cached = component.userInfoStore().getUserInfo() }.join()
        return cached
    }

    @Test
    fun settingsShowsTheSignedInRiderFromTheServer() {
        val component = rider.component
        rider.signInOnApp(rider.signUp("1001234567"))
        val landingIntent = launchApp()
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, landingIntent).setup().get()
        // The rider as the landing loads them: from the server, kept in the device cache.
        thread { runBlocking { component.userInfoWithCache().getUserInfoWithCache() } }.join()
        assertTrue(cachedRider(component) != null)

        SettingsActivity.launch(landing)
        val settingsIntent = shadowOf(landing).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent?.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        val name = settings.requireViewById<TextView>(R.id.nameTv)
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Mona", name.text.toString())
        // Only digits are compared, so spaces, a plus sign or a country prefix in the shown phone
        // do not matter. contains lets such a prefix stand before the number.
        assertTrue(settings.requireViewById<TextView>(R.id.phoneTv).text.filter { it.isDigit() }.contains("1001234567"))
        // Each row says what it holds, and the two language texts are drawn apart.
        assertEquals("City", settings.requireViewById<TextView>(R.id.cityTitleTv).text.toString())
        val language = settings.requireViewById<TextView>(R.id.languageTv)
        idleUntil { language.text.isNotEmpty() }
        layOut(settings)
        // Needs the layOut call above, since views have no positions until they are measured. The
        // value must start to the right of where the label ends, so the two never overlap.
        assertTrue(language.left > settings.requireViewById<TextView>(R.id.languageLabelTv).right)
    }
}
