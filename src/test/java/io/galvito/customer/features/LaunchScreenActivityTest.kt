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
        assertEquals(expected.javaClass, content.getChildAt(0).javaClass)
    }
}
