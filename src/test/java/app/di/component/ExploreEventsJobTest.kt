/*
 * Covers the events and explore screens against the test server. addEvents posts three events,
 * each with one station. Each test changes city feature flags or remote-config defaults before the
 * screens are built, so those screens read the changed values. Screens are built from the intents
 * their predecessors start, and RecyclerView.tap forces a layout so that rows off screen can be
 * clicked. openExploreLink routes a deep link through the launch screen and asserts it reaches
 * explore before building that screen.
 */
package app.di.component

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events.EventsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.booking.landing.events.ListEventsActivity
import io.galvito.customer.features.booking.landing.explore.ExploreActivity
import io.galvito.customer.features.home.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Events and explore: the home screen's events widget shows the city's featured events and its
 * "view all" lists them by day; the private-bus explore link opens the explore screen with the
 * events and, where the city offers private buses, the private-bus entry; with neither it shows
 * its empty state. On the older landing, explore's sheet shows an event at its resting height.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreEventsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** Two events on one day and one on the next. */
    private fun addEvents() {
        // The dates are in UTC: e1 and e2 fall on the 24th and e3 on the 25th. This gives the day
        // grouping counted later.
        for ((id, date) in listOf("e1" to "2026-12-24T18:00:00Z", "e2" to "2026-12-24T20:00:00Z", "e3" to "2026-12-25T19:00:00Z")) {
            rider.post("_admin/events", """{"id":"$id","name":"Concert $id","date":"$date","address":"Opera House",
                "image_urls":{"portrait":"https://example.invalid/$id-p.png","landscape":"https://example.invalid/$id-l.png"},
                "stations":[{"id":"opera","name":"Opera","location":{"lat":30.04,"lng":31.22}}]}""")
        }
    }

    private fun RecyclerView.tap(position: Int) {
        // Each row may take the list's whole height: bring the row in first.
        scrollToPosition(position)
        // A zero measure spec means unspecified with size zero. Measuring and then laying out at
        // 1080 by 1920 binds the row just scrolled to, so its view holder is found instead of
        // null.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The signed-in rider opens [link]; the launch screen routes it: the explore screen. */
    private fun openExploreLink(): ExploreActivity {
        val app = RuntimeEnvironment.getApplication()
        // Fine location is granted before anything launches, so the screens find it already
        // allowed.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val launch = Robolectric.buildActivity(
            LaunchScreenActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("galvito://private_bus_explore")).setClass(app, LaunchScreenActivity::class.java)
        ).setup().get()
        var routed: Intent? = null
        // nextStartedActivity hands out each intent only once, so the also keeps the routed intent
        // as the wait ends.
        idleUntil { shadowOf(launch).nextStartedActivity?.also { routed = it } != null }
        assertEquals(ExploreActivity::class.java.name, routed?.component?.className)
        return Robolectric.buildActivity(ExploreActivity::class.java, routed).setup().get()
    }

    @Test
    fun theEventsWidgetsViewAllListsTheEventsByDay() {
        addEvents()
        // The new home screen flag is set in the remote-config defaults before launchApp runs, and
        // the intent launchApp returns is then used for the home screen built next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        rider.signInOnApp(rider.signUp())
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        var widget: View? = null
        idleUntil {
            // The events fragment's view exists only after its transaction, so each pass looks it
            // up again. The "view all" button turning visible marks the events as loaded.
            widget = home.supportFragmentManager.fragments.filterIsInstance<EventsFragment>().firstOrNull()?.view
            widget?.findViewById<View>(R.id.bottomButton)?.visibility == View.VISIBLE
        }
        // All three posted events are in the widget's list.
        assertEquals(3, widget!!.findViewById<RecyclerView>(R.id.listRecycler).adapter!!.itemCount)

        widget!!.findViewById<View>(R.id.bottomButton).performClick()
        val events = startedScreen(home, ListEventsActivity::class.java)
        val list = events.requireViewById<RecyclerView>(R.id.shimmer_list_results)
        idleUntil { list.adapter!!.itemCount > 0 }
        // A day header before each day's events: 24th, two events, 25th, one event.
        assertEquals(5, list.adapter!!.itemCount)

        // Position 0 is the header for the 24th, so position 1 is the first event, e1, whose
        // station screen follows.
        list.tap(1)
        val stationIntent = shadowOf(events).nextStartedActivity
        assertEquals(SelectEventStationActivity::class.java.name, stationIntent?.component?.className)

        // The event's station screen names the event and lists its stations; a station opens the search.
        val stations = Robolectric.buildActivity(SelectEventStationActivity::class.java, stationIntent).setup().get()
        assertTrue(stations.requireViewById<TextView>(R.id.title_text_view).text.contains("Concert e1"))
        val stationList = stations.requireViewById<RecyclerView>(R.id.stations_recycler_view)
        // Each event was posted with a single station, "opera".
        assertEquals(1, stationList.adapter!!.itemCount)
        stationList.tap(0)
        // Tapping that station starts the autocomplete search.
        assertEquals(AutoCompleteActivity::class.java.name, shadowOf(stations).nextStartedActivity?.component?.className)
    }

    @Test
    fun theExploreLinkShowsTheEventsAndThePrivateBusEntryOfTheCity() {
        addEvents()
        val token = rider.signUp()
        // The city's configuration is read from the server, one flag is changed and the whole
        // record is posted back, so every other setting stays as served.
        val city = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        // Private buses are switched on for "cai", so explore has a private-bus entry to show
        // alongside the events.
        city.getJSONObject("feature_flags").getJSONObject("request_private_bus").put("enabled", true)
        rider.post("_admin/cities", city.toString())
        rider.signInOnApp(token)

        val explore = openExploreLink()
        val list = explore.requireViewById<RecyclerView>(R.id.main_results_list)
        idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        // With items to show, the content group is visible and the empty state is hidden.
        assertEquals(View.VISIBLE, explore.requireViewById<View>(R.id.main_content_group).visibility)
        assertEquals(View.GONE, explore.requireViewById<View>(R.id.main_empty_state).visibility)
    }

    @Test
    fun theOlderLandingsExploreSheetShowsAnEventAtRest() {
        addEvents()
        val token = rider.signUp()
        val city = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        // Browse-all-lines is turned off and explore-featured on for the city, both before the
        // rider signs in.
        city.getJSONObject("feature_flags").getJSONObject("browse_all_lines").put("enabled", false)
        city.getJSONObject("feature_flags").getJSONObject("explore_featured").put("enabled", true)
        rider.post("_admin/cities", city.toString())
        rider.signInOnApp(token)
        // The app's own defaults from RemoteConfigDefaults are in place before launchApp picks the
        // landing.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(app.config.RemoteConfigDefaults.defaults)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        val sheet = landing.binding.exploreView
        val events = sheet.binding.recyclerView
        // Waits until the sheet is shown and holds at least one event row.
        idleUntil { sheet.visibility == View.VISIBLE && events.childCount > 0 }

        // Collapsed, the sheet shows as much as its peek height: the first event fits in it.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // This is the first row's bottom edge, measured from the sheet's top in window
        // coordinates. For example, with the sheet's top at 1200, the row's top at 1260 and its
        // height 300, it gives 360, which must not exceed the peek height.
        val firstEventBottom = top(events.getChildAt(0)) + events.getChildAt(0).height - top(sheet)
        assertTrue("$firstEventBottom", firstEventBottom <= BottomSheetBehavior.from(sheet).peekHeight)
    }

    @Test
    fun withNoEventsAndNoPrivateBusesExploreShowsItsEmptyState() {
        // No events are posted and no city flag is changed, so explore has nothing to list.
        rider.signInOnApp(rider.signUp())
        val explore = openExploreLink()
        val empty = explore.requireViewById<View>(R.id.main_empty_state)
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, explore.requireViewById<View>(R.id.main_content_group).visibility)
    }
}
