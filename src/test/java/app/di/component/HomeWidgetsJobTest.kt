/*
 * Checks the new home screen's widgets, each on a fresh home that openHome builds with the chosen
 * remote-config flags on. Each test waits for its widget's fragment to show content and drains the
 * screens started so far with started. It then performs one click and reads the single screen that
 * click started, checking its class and extras. The onboarding test instead waits for the
 * onboarding to be started, answers it and checks that it is not started again.
 */
package app.di.component

import androidx.recyclerview.widget.RecyclerView
import app.cities.TravelExplorerFragment
import app.config.RemoteConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import app.ui.binding.CalendarListBinding
import servicelauncher.ServiceLauncherFragment
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment
import io.galvito.customer.features.onboarding.HomeOnboardingActivity
import app.ui.model.TravelSuggestionUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new home screen hosts its widgets: with the app's own defaults, "Where to?" opens the place
 * search; the rider's upcoming booking opens its details; the travel explorer lists the cities the operator's
 * travel trips reach and a tapped city opens the place search for a trip there; with the
 * onboarding on, the home opens it once, and closing it leaves the rider on the home.
 */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * The token default is evaluated on each call, so a new rider signs up only when the caller
     * passes no token.
     */
    private fun openHome(vararg flags: String, token: String = rider.signUp()): HomeScreenActivity {
        // Later map entries win, so the listed flags and the new-home flag are true over
        // RemoteConfigDefaults; for example, openHome("x") turns on both x and
        // customer_app_new_home_screen_enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            RemoteConfigDefaults.defaults + (flags.toList() + "customer_app_new_home_screen_enabled").associateWith { true })
        rider.signInOnApp(token)
        return Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
    }

    /** The screens [home] has started so far, by class name. */
    private fun started(home: HomeScreenActivity): List<android.content.Intent> =
        generateSequence { shadowOf(home).nextStartedActivity }.toList()

    @Test
    fun whereToOpensThePlaceSearch() {
        val home = openHome()
        var widget: SearchWidgetFragment? = null
        idleUntil {
            widget = home.supportFragmentManager.fragments.filterIsInstance<SearchWidgetFragment>().firstOrNull()
            widget?.view != null && widget!!.binding.contentLayout.hasOnClickListeners()
        }
        assertTrue(widget!!.binding.contentLayout.isShown)
        // This call is made only to discard what the home started while it loaded.
        started(home)
        widget!!.binding.contentLayout.performClick()
        // single() also requires that the click started exactly one screen.
        assertEquals(AutoCompleteActivity::class.java.name, started(home).single().component?.className)
    }

    @Test
    fun aCityOfTheTravelExplorerOpensThePlaceSearchForATripThere() {
        rider.addTravelTrip()
        val home = openHome("customer_app_home_screen_travel_widget_enabled")
        var list: RecyclerView? = null
        idleUntil {
            list = home.supportFragmentManager.fragments.filterIsInstance<TravelExplorerFragment>().firstOrNull()
                ?.view?.findViewById(R.id.detailsRecyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(1, list!!.adapter!!.itemCount)
        list!!.measure(0, 0)
        // The list is laid out so that position 0 has a bound view holder to click.
        list!!.layout(0, 0, 1080, 600)
        started(home)
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val search = started(home).single()
        assertEquals(AutoCompleteActivity::class.java.name, search.component?.className)
        val city = search.getParcelableExtra<TravelSuggestionUiModel>("TRAVEL_SUGGESTION_MODEL_EXTRA")
        // The started search carries the tapped city's id and name in one parcelable extra.
        assertEquals(listOf("c2", "Alexandria"), listOf(city?.cityId, city?.name))
    }

    @Test
    fun withTheOnboardingOnTheHomeOpensItOnce() {
        val home = openHome("customer_app_home_onboarding_enabled")
        var onboarding: android.content.Intent? = null
        idleUntil {
            // Intents drained by earlier calls to started are gone, so the onboarding is looked
            // for in each new batch as it appears.
            onboarding = started(home).firstOrNull { it.component?.className == HomeOnboardingActivity::class.java.name }
            onboarding != null
        }
        assertEquals(HomeOnboardingActivity::class.java.name, onboarding?.component?.className)

        // Closing it answers the home, which does not open it again.
        shadowOf(home).receiveResult(onboarding, android.app.Activity.RESULT_OK, null)
        // Five rounds of idling with 50 ms sleeps give the home about 250 ms of work after the
        // result before the count is taken.
        repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(0, started(home).count { it.component?.className == HomeOnboardingActivity::class.java.name })
    }

    @Test
    fun theRidersUpcomingBookingOnTheHomeOpensItsDetails() {
        val token = rider.signUp()
        rider.addFixedTrip("t1")
        // book returns the booking id, which the details screen must receive.
        val booking = rider.book("t1", token)
        val home = openHome("customer_app_home_screen_service_launcher_widget_enabled", token = token)
        var list: RecyclerView? = null
        idleUntil {
            list = home.supportFragmentManager.fragments.filterIsInstance<ServiceLauncherFragment>().firstOrNull()
                ?.view?.let { CalendarListBinding.bind(it).recyclerView }
            (list?.adapter?.itemCount ?: 0) > 0
        }
        list!!.measure(0, 0)
        list!!.layout(0, 0, 1080, 600)
        started(home)
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val details = started(home).single()
        assertEquals(BookingDetailsActivity::class.java.name, details.component?.className)
        assertEquals(booking, details.getStringExtra("booking_id"))
    }
}
