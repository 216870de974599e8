/*
 * Tests the new-password screen for a signed-in rider whose sign-in came through Google. setUp
 * stores auth info for a fresh sign-up token in the component's store before any screen is built.
 * submit types into the password field and taps next. One test waits for the screen to finish with
 * RESULT_OK and for the stored profile to hold the server's name. The other waits for the error
 * text to show while the screen stays open and no profile is stored.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.resources.R
import io.galvito.cache.models.AuthProviderCache
import io.galvito.cache.models.AuthenticationInfoCache
import io.galvito.customer.common.widget.NextButton
import io.galvito.customer.common.widget.inputviews.PasswordExpandableEditText
import io.galvito.customer.features.auth.profile.password.social.NewPasswordCreationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in rider who is about to drop a social sign-in sets a password first: the new-password
 * screen sends it to the server, refreshes the rider's stored profile and hands the result back.
 * (In this package for the component's session store.)
 */
@RunWith(RobolectricTestRunner::class)
class NewPasswordCreationActivityTest {

    private val rider = TestRider()
    /**
     * Kept from rider.component in setUp, so both tests and the activity share one component's
     * stores.
     */
    private lateinit var component: ApplicationComponent

    @Before
    fun setUp() {
        component = rider.component
        // Must run before any activity is built; the token is the sign-up's, and the provider list
        // holds only Google.
        component.authInfoStore()
            .setAuthInfo(AuthenticationInfoCache(rider.signUp(), "", "", true, listOf(AuthProviderCache.Google)))
    }

    @After
    fun tearDown() {
        rider.stop()
    }

    /**
     * Shared by both tests: fills the password field, then taps next.
     */
    private fun submit(activity: Activity, password: String) {
        activity.findViewById<PasswordExpandableEditText>(R.id.password_field).setText(password)
        activity.findViewById<NextButton>(R.id.next_button).performClick()
    }

    @Test
    fun theNewPasswordReachesTheServerAndTheScreenReturnsOk() {
        val activity = Robolectric.buildActivity(NewPasswordCreationActivity::class.java).setup().get()

        submit(activity, "secret2")
        idleUntil { activity.isFinishing }

        // The error text is the assertion message, so a failure shows why the screen did not
        // finish.
        assertTrue(activity.findViewById<TextView>(R.id.error_tv).text.toString(), activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The profile the server answered after the password was set is what the app now keeps.
        assertEquals("Mona", runBlocking(Dispatchers.IO) { component.userDataRepository().getUserInfo() }?.name)
    }

    @Test
    fun aTooShortPasswordIsRefusedOnTheScreenWithoutCallingTheServer() {
        val activity = Robolectric.buildActivity(NewPasswordCreationActivity::class.java).setup().get()

        // Two characters must be refused with the invalid-password text while the screen stays
        // open.
        submit(activity, "ab")
        val error = activity.findViewById<TextView>(R.id.error_tv)
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals(activity.getString(R.string.auth_invalidPassword_label_title), error.text.toString())
        assertFalse(activity.isFinishing)
        // A null profile shows that no server answer was stored.
        assertNull(runBlocking(Dispatchers.IO) { component.userDataRepository().getUserInfo() })
    }
}
