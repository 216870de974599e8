/*
 * Checks that HomeOnboardingActivity answers its caller and then closes. Each test builds the
 * activity fresh, clicks one button and reads the result code from its shadow. The primary button
 * must set RESULT_OK, the secondary button must set RESULT_CANCELED, and either click must leave
 * the activity finishing.
 */
package io.galvito.customer.features.onboarding

import android.app.Activity
import android.widget.Button
import resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeOnboardingActivityTest {

    @Test
    fun confirmAnswersOkAndCloses() {
        val activity = Robolectric.buildActivity(HomeOnboardingActivity::class.java).setup().get()

        activity.findViewById<Button>(ViewIds.primaryButton).performClick()

        // The shadow keeps the result code that was set before finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelAnswersCanceledAndCloses() {
        val activity = Robolectric.buildActivity(HomeOnboardingActivity::class.java).setup().get()

        activity.findViewById<Button>(ViewIds.secondaryButton).performClick()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
