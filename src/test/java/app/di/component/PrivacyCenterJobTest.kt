/*
 * Walks account deletion from the side menu. The test gives the rider's city terms and privacy
 * links, posts two deletion reasons and books trip t1, so the first attempt is refused. It then
 * cancels the booking and confirms again. Each screen is built from the intent the previous one
 * started, and each attempt picks a reason, taps the action button and confirms on the newest
 * bottom sheet. Finally the stored reason, the refused token, the cleared auth info and the
 * launcher's target are checked. The second test opens the deletion screen directly and checks
 * that its loading layout ends hidden.
 */
package app.di.component

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.multiaction.AlertBottomSheet
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.miroNo.AccountActionsActivity
import io.galvito.customer.features.miroNo.DeleteAccountActivity
import io.galvito.customer.features.miroNo.MiroNoActivity
import org.junit.After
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
 * A signed-in rider opens the privacy center from the side menu, sees the terms, the privacy
 * policy and the account actions, and deletes the account giving a reason; an open booking first
 * stops the deletion. The deleted account is signed out: the launcher then opens the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyCenterJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theRiderDeletesTheAccountFromThePrivacyCenter() {
        val token = rider.signUp()
        // The city configuration is read from the server, given the two links, and posted back
        // whole, so its other settings stay as they were.
        val cairo = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        rider.post("_admin/cities", cairo.put("terms_link", "https://example.invalid/terms")
            .put("privacy_policy_link", "https://example.invalid/privacy").toString())
        rider.post("_admin/deletion_reasons", """{"_id":"r1","reason":"I moved away"}""")
        rider.post("_admin/deletion_reasons", """{"_id":"r2","reason":"I no longer ride"}""")
        rider.addFixedTrip("t1")
        val booking = rider.book("t1", token)
        rider.signInOnApp(token)
        // No browser offering custom tabs here: the links open in a plain browser.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")

        val next = openFromSideMenu(R.id.navigation_item_privacy_center, mapOf("customer_app_delete_account_enabled" to true))
        assertEquals(MiroNoActivity::class.java.name, next?.component?.className)
        val center = Robolectric.buildActivity(MiroNoActivity::class.java, next).setup().get()
        val items = center.requireViewById<RecyclerView>(R.id.recyclerView)
        // Three rows are expected: terms, privacy policy and account actions; the account-actions
        // row is then found by its text.
        idleUntil { items.adapter?.itemCount == 3 }
        items.tapRow(R.id.message_text, center.getString(R.string.account_actions))
        val actionsIntent = shadowOf(center).nextStartedActivity
        assertEquals(AccountActionsActivity::class.java.name, actionsIntent?.component?.className)

        val actions = Robolectric.buildActivity(AccountActionsActivity::class.java, actionsIntent).setup().get()
        actions.requireViewById<TextView>(R.id.deleteAccountText).performClick()
        val deleteIntent = shadowOf(actions).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, deleteIntent?.component?.className)
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, deleteIntent).setup().get()

        fun confirm() {
            // The second reason, r2, is picked so the stored reason can be told apart from r1.
            delete.requireViewById<RecyclerView>(R.id.recyclerView).tapRow(R.id.nameText, "I no longer ride")
            val sheets = { delete.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>() }
            // Counting the sheets before the tap lets the wait see a new one even while a sheet
            // from an earlier attempt is still attached.
            val shown = sheets().size
            delete.requireViewById<android.view.View>(R.id.actionButton).performClick()
            idleUntil { sheets().size > shown }
            // The newest sheet's second button confirms the deletion.
            sheets().last().requireDialog().findViewById<TextView>(R.id.secondButton).performClick()
        }

        // An open booking stops the deletion; the screen says so.
        confirm()
        // After the first attempt two sheets are attached, and the last one is the refusal that
        // says a booking is open.
        idleUntil { delete.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().size == 2 }
        assertEquals("You have a booking", delete.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().last()
            .requireDialog().findViewById<TextView>(R.id.iconRowTitleText).text.toString())
        // No reason is stored, so the server has not deleted the account.
        assertTrue(rider.server.deletionReason(rider.get("user/v2/me", token).getString("id")) == null)

        // Cancelling the booking lifts the block. The id is read before the second attempt, while
        // the token still works.
        rider.post("user/v2/bookings/$booking/cancel", "{}", token)
        val id = rider.get("user/v2/me", token).getString("id")
        confirm()
        idleUntil { rider.server.deletionReason(id) != null }
        assertEquals("r2", rider.server.deletionReason(id))
        // The old token is refused once the account is gone.
        assertEquals("unauthorized", rider.get("user/v2/me", token).getString("error_code"))
        // The wait lets the app clear its stored auth before the launcher is asked where it goes.
        idleUntil { rider.component.authInfoStore().authInfo == null }
        assertNull(rider.component.authInfoStore().authInfo)
        assertEquals(WelcomeActivity::class.java.name, launchApp()?.component?.className)
    }

    @Test
    fun theDeletionScreenStopsLoadingOnceTheAccountIsDeleted() {
        val token = rider.signUp()
        rider.post("_admin/deletion_reasons", """{"_id":"r1","reason":"I moved away"}""")
        rider.signInOnApp(token)
        val id = rider.get("user/v2/me", token).getString("id")
        // Built with Robolectric's default intent, without going through the privacy center.
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        delete.requireViewById<RecyclerView>(R.id.recyclerView).tapRow(R.id.nameText, "I moved away")
        // The lambda rereads the fragments on each call, so later calls see sheets added after it
        // was made.
        val sheets = { delete.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>() }
        delete.requireViewById<android.view.View>(R.id.actionButton).performClick()
        idleUntil { sheets().isNotEmpty() }
        sheets().last().requireDialog().findViewById<TextView>(R.id.secondButton).performClick()
        idleUntil { rider.server.deletionReason(id) != null }

        val loading = delete.requireViewById<android.view.View>(R.id.loadingLayout)
        // The wait starts only after the reason is stored, so it checks that the loading layout is
        // hidden after success rather than left showing.
        idleUntil { loading.visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, loading.visibility)
    }
}
