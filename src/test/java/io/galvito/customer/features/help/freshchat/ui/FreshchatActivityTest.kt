/*
 * Checks where FreshchatActivity leads, depending on the source_screen extra in its intent.
 * nextStarted idles the main looper and polls for up to five seconds for a started activity, and
 * returns null if none appears. From sign-up, the chat SDK's ConversationsActivity must open, and
 * a later pause and resume must finish the screen. From help, with no signed-in user, nothing may
 * open within the wait.
 */
package io.galvito.customer.features.help.freshchat.ui

import android.content.Intent
import android.os.Looper
import com.freshchat.consumer.sdk.activity.ConversationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat screen opens the chat SDK's conversations for a rider from sign-up without a user, and
 * closes itself when the rider comes back; opened from help with no signed-in user it opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FreshchatActivityTest {

    /**
     * Builds the intent with the source_screen extra the activity reads.
     */
    private fun intent(source: ScreenSource) =
        Intent(RuntimeEnvironment.getApplication(), FreshchatActivity::class.java).putExtra("source_screen", source)

    private fun nextStarted(activity: FreshchatActivity): Intent? {
        // Returns the first started intent, or null after 5000 ms; the help test relies on that
        // null to show that nothing opened.
        val deadline = System.currentTimeMillis() + 5_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next == null) Thread.sleep(50)
        }
        return next
    }

    @Test
    fun fromSignUpTheConversationsOpenAndBackClosesTheScreen() {
        val controller = Robolectric.buildActivity(FreshchatActivity::class.java, intent(ScreenSource.SCREEN_SIGNUP)).setup()
        assertEquals(ConversationsActivity::class.java.name, nextStarted(controller.get())?.component?.className)

        // Pausing and then resuming acts out the rider coming back from the conversations screen.
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun fromHelpWithoutASignedInUserNothingOpens() {
        val activity = Robolectric.buildActivity(FreshchatActivity::class.java, intent(ScreenSource.SCREEN_HELP)).setup().get()
        assertNull(nextStarted(activity))
    }
}
