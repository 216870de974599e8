/*
 * Checks that the app's launcher entry is LaunchScreenActivity and what that screen does after it
 * starts. The first test resolves the launch intent from the package manager, builds the activity
 * it names and compares its content view with a freshly inflated launch layout. The second starts
 * a local RiderServer and points the app's requests at it through the BaseUrlOtaInterceptor system
 * property. It grants fine location, then pumps the main looper until the screen starts another
 * activity, which must be WelcomeActivity for a new user.
 */
package io.galvito.customer.features

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.LayoutIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.network.interceptors.BaseUrlOtaInterceptor
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import server.RiderServer

@RunWith(RobolectricTestRunner::class)
class LaunchScreenActivityTest {

    @Test
    fun launcherIntentStartsTheLaunchScreenWithItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull(intent)
        assertEquals(LaunchScreenActivity::class.java.name, intent!!.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val expected = LayoutInflater.from(activity).inflate(LayoutIds.activityLaunchScreen, null)
        // Only the classes of the root views are compared, because two inflations never give the
        // same view instances.
        assertEquals(expected.javaClass, content.getChildAt(0).javaClass)
    }

    @Test
    fun aNewUserIsSentOnToTheWelcomeScreen() {
        // Port 0 lets the server pick a free port, and server.url() reports the one it chose.
        val server = RiderServer(0).start()
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // Granted up front so the screen does not stop at a location permission request.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(LaunchScreenActivity::class.java, intent).setup().get()

            var next: android.content.Intent? = null
            // The next screen is started asynchronously, so the loop idles the main looper and
            // polls for up to 10 seconds, sleeping 50 ms between tries.
            val deadline = System.currentTimeMillis() + 10_000
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                next = shadowOf(activity).nextStartedActivity
                if (next == null) Thread.sleep(50)
            }
            assertEquals(WelcomeActivity::class.java.name, next?.component?.className)
        } finally {
            // Cleared in finally, so a failed assertion leaves no server URL behind for later
            // tests.
            System.clearProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY)
            server.stop()
        }
    }
}
