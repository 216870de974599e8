/*
 * Walks the commuter package flow from the booking landing. openPackages opens the list through
 * its static starter and returns the screen that launch produced. offerCashPackage posts one
 * package with one option and cash as its only payment method. confirmFirstMethod taps the first
 * method, confirms it in the sheet, and waits for the screen to finish. The rider signs in and the
 * landing exists before the packages open. The package is posted before the list that should show
 * it opens. Results are read from the activity result and from the server's subscription record.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ScreenPackages
import io.galvito.customer.R
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.packages.list.ListPackagesActivity
import io.galvito.customer.features.packages.subscribe.PackagesPaymentMethodsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Commuter packages as the side menu opens them: where the operator offers none, the list shows
 * the server's answer; once a package is offered, the rider picks its option, pays cash after the
 * confirmation sheet, and the server holds the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class PackageSubscribeJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * host is the screen whose started intents are read for the list.
     */
    private fun openPackages(host: Activity): ListPackagesActivity {
        ListPackagesActivity.start(host, ScreenPackages.PackagesSource.SIDE_MENU)
        return startedScreen(host, ListPackagesActivity::class.java)
    }

    /**
     * Cash is the only internal method and the external list is empty, so the payment screen shows
     * exactly one method.
     */
    private fun offerCashPackage() = rider.post("_admin/packages", """{"package_id":"pk-1","supported_ride":["regular"],"banner_data":null,
            "other_commuter_package_options":[{"id":"opt-1","name":"Commuter 10",
              "subscription_price":{"amount":30000.0,"currency":"EGP"},"booking_count":10,
              "subscription_period":{"amount":30,"unit":"days"},"description":"Ten rides in a month",
              "option_type":"flat_fee","percentage":null,"flat_fee":{"value":500},"max_booking_per_day":2,
              "icon":"https://example.invalid/commuter.png","is_highlighted":true}],
            "payment_methods":{"internal":[{"type":"cash","name":"Cash"}],"external":[]}}""")

    /** Picks the first payment method on [subscribe] and confirms it in the sheet, until the screen closes. */
    private fun confirmFirstMethod(subscribe: PackagesPaymentMethodsActivity) {
        // With only cash offered, child 0 is cash.
        val methods = subscribe.requireViewById<RecyclerView>(R.id.PRIMARY_LIST)
        idleUntil { methods.childCount > 0 }
        methods.getChildAt(0).performClick()
        shownSheet(subscribe, "subscription_confirmation_dialog").requireView()
            .requireViewById<View>(R.id.btnPaymentConfirm).performClick()
        // The screen finishing is what marks success; callers then read its result code.
        idleUntil { subscribe.isFinishing }
    }

    @Test
    fun theRiderSubscribesToAPackageOptionPayingCash() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        rider.cacheRiderAndCity()

        // No package offered yet: the list says so with the server's answer.
        val empty = openPackages(landing).requireViewById<TextView>(R.id.emptyText)
        idleUntil { empty.text.isNotEmpty() }
        assertEquals("No commuter package here", empty.text.toString())

        offerCashPackage()
        val list = openPackages(landing)
        val options = list.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { options.childCount > 0 }
        assertEquals("Commuter 10", options.getChildAt(0).requireViewById<TextView>(R.id.tvPackageTitle).text.toString())
        options.getChildAt(0).performClick()

        val subscribe = startedScreen(list, PackagesPaymentMethodsActivity::class.java)
        confirmFirstMethod(subscribe)

        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).resultCode)
        val held = rider.get("user/v2/commuter_packages/options", token).getJSONObject("user_commuter_package_option")
        assertEquals("opt-1", held.getJSONObject("commuter_package_option").getString("id"))
        assertTrue(held.getJSONObject("subscription").getString("subscription_state") == "subscribed")
    }

    @Test
    fun aConfirmationSheetOpenWhenTheScreenTurnsClosesAndTheRiderConfirmsInANewOne() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        rider.cacheRiderAndCity()
        offerCashPackage()
        val list = openPackages(landing)
        val options = list.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { options.childCount > 0 }
        options.getChildAt(0).performClick()
        // Built by hand rather than through startedScreen, because the test needs the controller
        // to recreate the screen.
        val subscribe = Robolectric.buildActivity(PackagesPaymentMethodsActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        // Re-reads get() on each call, since recreate replaces the activity instance and a kept
        // reference would point at the destroyed one.
        fun methods() = subscribe.get().requireViewById<RecyclerView>(R.id.PRIMARY_LIST)
        idleUntil { methods().childCount > 0 }
        methods().getChildAt(0).performClick()
        shownSheet(subscribe.get(), "subscription_confirmation_dialog")

        // The screen turns with the sheet open: the sheet the system brings back has nothing to confirm, so it closes.
        subscribe.recreate()
        fun sheet() = subscribe.get().supportFragmentManager.findFragmentByTag("subscription_confirmation_dialog")
        // Only the sheet's absence is checked here; nothing is paid until a new sheet is
        // confirmed.
        idleUntil { sheet() == null }
        assertNull(sheet())
        // Runs on the new instance, which opens a fresh sheet that has the picked method to
        // confirm.
        confirmFirstMethod(subscribe.get())

        assertEquals(Activity.RESULT_OK, shadowOf(subscribe.get()).resultCode)
        val held = rider.get("user/v2/commuter_packages/options", token).getJSONObject("user_commuter_package_option")
        assertEquals("opt-1", held.getJSONObject("commuter_package_option").getString("id"))
    }
}
