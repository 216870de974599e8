/*
 * Raises the server's minimum build after sign-in, then launches the app. Every activity start is
 * gathered until the update screen appears among them, wherever in the launch it is started. That
 * screen is then built from its intent and its button is checked.
 */
package app.di.component

import android.widget.Button
import io.galvito.customer.R
import io.galvito.customer.features.forceupdate.ForceUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The operator no longer serves this build: the server answers 410 and the app opens the update
 * screen, whose button sends the rider to the store.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun anOldBuildIsAskedToUpdate() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        // With the minimum set at 9999, the build under test falls below it.
        rider.post("_admin/app_config", """{"min_build_number":9999}""")

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The launcher's own intent counts too; listOfNotNull drops it when launchApp returns
        // null.
        val started = listOfNotNull(launchApp()).toMutableList()
        val isUpdate = { intent: android.content.Intent -> intent.component?.className == ForceUpdateActivity::class.java.name }
        idleUntil {
            // Each pass drains every intent started so far on the application, since
            // nextStartedActivity hands each one out only once.
            generateSequence { app.nextStartedActivity }.forEach { started.add(it) }
            started.any(isUpdate)
        }
        val update = started.first(isUpdate)

        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, update).setup().get()
        val button = screen.requireViewById<Button>(R.id.update_button)
        assertEquals("Update", button.text.toString())
        button.performClick()
        // The store link is the market URI for this app's own package name.
        assertEquals("market://details?id=" + screen.packageName, shadowOf(screen).nextStartedActivity?.dataString)
    }
}
