/*
 * Checks that the home screen's navigation menu shows the packages item and handles it once the
 * rider's city offers a package. The package is posted before sign-in. The new home screen is
 * switched on through Remote Config defaults before the activity is built, so both are in place
 * when the screen first loads. The user-name header filling marks the point after which the menu
 * is checked.
 */
package app.di.component

import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.packages.list.ListPackagesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Once the rider's city offers a commuter package, the home screen's side menu shows packages and opens them. */
@RunWith(RobolectricTestRunner::class)
class PackagesSideMenuJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun thePackagesItemOpensTheCitysPackages() {
        val token = rider.signUp()
        rider.post("_admin/packages", """{"package_id":"pk-1","supported_ride":["regular"],"banner_data":null,
            "other_commuter_package_options":[{"id":"opt-1","name":"Commuter 10",
              "subscription_price":{"amount":30000.0,"currency":"EGP"},"booking_count":10,
              "subscription_period":{"amount":30,"unit":"days"},"description":"Ten rides in a month",
              "option_type":"flat_fee","percentage":null,"flat_fee":{"value":500},"max_booking_per_day":2,
              "icon":"https://example.invalid/commuter.png","is_highlighted":true}],
            "payment_methods":{"internal":[{"type":"cash","name":"Cash"}],"external":[]}}""")
        rider.signInOnApp(token)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        val name = home.homeViewBinding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        // The header name fills once the profile arrives; the packages item is checked only after
        // this.
        idleUntil { name.text.isNotEmpty() }
        val menu = home.homeViewBinding.navigationView.menu

        assertTrue(menu.findItem(R.id.navigation_item_packages).isVisible)
        // Drains every intent started while the home screen loaded, so the next read sees only the
        // intent the packages item starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        // performIdentifierAction runs the item's action the way a tap would, with no flags.
        menu.performIdentifierAction(R.id.navigation_item_packages, 0)
        assertEquals(ListPackagesActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
