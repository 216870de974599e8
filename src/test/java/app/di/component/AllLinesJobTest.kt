/*
 * Walks through the all-lines screens that start from the home screen's all-lines widget, against
 * trips added to the rider's server. addLines builds two lines, and openAllLinesWidget turns on
 * the new home and its widget through remote-config defaults, signs in and waits for the widget's
 * action button. The tap helper scrolls, lays out and clicks a RecyclerView row, and each
 * following screen is taken as the activity the previous one started. The tests check the station
 * lists, the timings for a station pair and the view-all list's filter.
 */
package app.di.component

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.AllLinesFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.booking.landing.AllLinesDropoffActivity
import io.galvito.customer.features.booking.landing.AllLinesPickupActivity
import io.galvito.customer.features.booking.landing.LineTimingsActivity
import io.galvito.customer.features.booking.map.TripMapActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.allLines.ListAllLinesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * All lines, as the home screen's all-lines widget opens them (the city browses all lines): the
 * widget shows the city's lines, a line's card opens its pickup stations, a pickup the drop-off
 * stations after it, a drop-off the line's timings between the two; "view all" lists every line
 * and filters them by district.
 */
@RunWith(RobolectricTestRunner::class)
class AllLinesJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** Line L1 runs Raml -> Smouha (two trips on one day) and Smouha -> Sporting; line L2 Maadi -> Tahrir. */
    private fun addLines() {
        // A JSON fragment with a trailing comma, spliced into each trip's extra fields: the trip
        // is scheduled and has 3 seats available.
        val seats = """"status":"scheduled","bus_capacity":{"status":"available","available_seats":3},"""
        rider.addFixedTrip("1", time = "2026-12-20T07:30:00Z", from = "Raml", to = "Smouha", extra = seats)
        // Same route as trip 1, ninety minutes later on the same day (07:30 and 09:00), which
        // gives the two timings shown between Raml and Smouha.
        rider.addFixedTrip("1b", time = "2026-12-20T09:00:00Z", from = "Raml", to = "Smouha", extra = """"line_id":"L1",$seats""")
        // The next day, starting from Smouha; it extends L1 to Sporting.
        rider.addFixedTrip("1c", time = "2026-12-21T08:00:00Z", from = "Smouha", to = "Sporting", extra = """"line_id":"L1",$seats""")
        rider.addFixedTrip("2", from = "Maadi", to = "Tahrir", extra = seats)
    }

    /** The signed-in rider's home screen (new home and its all-lines widget on) once the widget shows lines. */
    private fun openAllLinesWidget(): Pair<HomeScreenActivity, View> {
        // Both flags are set before the home screen is built, so it shows the new home with the
        // widget.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "customer_app_new_home_screen_enabled" to true, "customer_app_home_screen_all_lines_widget_enabled" to true))
        rider.signInOnApp(rider.signUp())
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        var widget: View? = null
        // Polls until the all-lines fragment exists and its action button is visible, capturing
        // the fragment's view in the same pass.
        idleUntil {
            widget = home.supportFragmentManager.fragments.filterIsInstance<AllLinesFragment>().firstOrNull()?.view
            widget?.findViewById<View>(R.id.ACTION_BUTTON)?.visibility == View.VISIBLE
        }
        return home to widget!!
    }

    /**
     * Scrolls the row into place, lays out and clicks it; a row that still has no view holder
     * fails on the !!.
     */
    private fun RecyclerView.tap(position: Int) {
        // Each row may take the list's whole height: bring the row in first.
        scrollToPosition(position)
        // measure(0, 0) passes unspecified specs, and the fixed layout then gives the rows a
        // 1080x1920 area to bind in.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aLineOfTheWidgetLeadsToItsStationsAndTheTimingsBetweenThem() {
        addLines()
        val (home, widget) = openAllLinesWidget()
        val lines = widget.findViewById<RecyclerView>(R.id.ITEM_LIST)
        // Two lines: L1 and L2.
        assertEquals(2, lines.adapter!!.itemCount)

        lines.tap(0)
        val pickup = startedScreen(home, AllLinesPickupActivity::class.java)
        val pickups = pickup.requireViewById<RecyclerView>(R.id.selectList)
        // Stations load after the screen opens, so wait for the first of them.
        idleUntil { pickups.adapter!!.itemCount > 0 }
        // Raml and Smouha take riders on; Sporting only lets them off.
        assertEquals(2, pickups.adapter!!.itemCount)
        // The stations are listed under the back bar, not over it.
        assertTrue(pickup.requireViewById<View>(R.id.footer).bottom in 1..pickups.top)

        pickups.tap(0)
        val dropoff = startedScreen(pickup, AllLinesDropoffActivity::class.java)
        val dropoffs = dropoff.requireViewById<RecyclerView>(R.id.item_list)
        idleUntil { dropoffs.adapter!!.itemCount > 0 }
        // After Raml: Smouha and Sporting.
        assertEquals(2, dropoffs.adapter!!.itemCount)

        dropoffs.tap(0)
        val timings = startedScreen(dropoff, LineTimingsActivity::class.java)
        // The subtitle shows the pickup and the header the drop-off.
        assertEquals("Raml", timings.requireViewById<TextView>(R.id.listSubtitleText).text.toString())
        assertEquals("Smouha", timings.requireViewById<TextView>(R.id.listHeaderText).text.toString())
        val times = timings.requireViewById<RecyclerView>(R.id.listSecondList)
        idleUntil { times.adapter!!.itemCount > 0 }
        // One day group, holding the two times from 07:30 and 09:00.
        assertEquals(1, timings.requireViewById<RecyclerView>(R.id.listItems).adapter!!.itemCount)
        assertEquals(2, times.adapter!!.itemCount)

        // Taps the second time, the 09:00 trip.
        times.tap(1)
        val map = startedScreen(timings, TripMapActivity::class.java)
        // The map's back bar is drawn below the action bar, not behind it.
        val back = IntArray(2).also { map.requireViewById<View>(R.id.includedImageText).getLocationInWindow(it) }
        // The back bar's top in window coordinates must be at least the action bar's height.
        assertTrue(back[1] >= map.supportActionBar!!.height)
    }

    @Test
    fun twoStationsNoTripRunsBetweenShowNoTimings() {
        addLines()
        val (home, widget) = openAllLinesWidget()
        widget.findViewById<RecyclerView>(R.id.ITEM_LIST).tap(0)
        val pickup = startedScreen(home, AllLinesPickupActivity::class.java)
        val pickups = pickup.requireViewById<RecyclerView>(R.id.selectList)
        idleUntil { pickups.adapter!!.itemCount > 0 }
        pickups.tap(0)
        val dropoff = startedScreen(pickup, AllLinesDropoffActivity::class.java)
        val dropoffs = dropoff.requireViewById<RecyclerView>(R.id.item_list)
        idleUntil { dropoffs.adapter!!.itemCount > 0 }

        // Raml -> Sporting: no trip of L1 runs from one to the other.
        dropoffs.tap(1)
        val timings = startedScreen(dropoff, LineTimingsActivity::class.java)
        val loading = timings.requireViewById<View>(R.id.toolbar)
        // The toolbar view here serves as the loading indicator; it is gone once the timings
        // request has ended.
        idleUntil { loading.visibility == View.GONE }
        // Asserted after the wait, so the test fails here if the wait ended without the condition.
        assertEquals(View.GONE, loading.visibility)
        // Both lists stay empty, and no error is expected in their place.
        assertEquals(0, timings.requireViewById<RecyclerView>(R.id.listItems).adapter!!.itemCount)
        assertEquals(0, timings.requireViewById<RecyclerView>(R.id.listSecondList).adapter!!.itemCount)
    }

    @Test
    fun viewAllListsEveryLineAndAFilterThatMatchesNothingClearsTheList() {
        addLines()
        val (home, widget) = openAllLinesWidget()
        widget.findViewById<View>(R.id.ACTION_BUTTON).performClick()
        val all = startedScreen(home, ListAllLinesActivity::class.java)
        val list = all.requireViewById<RecyclerView>(R.id.recycler_view)
        // Both lines are listed before filtering starts.
        idleUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        val search = all.requireViewById<EditText>(R.id.search_input)
        // The lowercase text still matches the Maadi line, so the match does not depend on case.
        search.setText("maadi")
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        search.setText("Zamalek")
        // Text that matches no line empties the list.
        idleUntil { list.adapter?.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)

        // Clearing the text brings every line back.
        search.setText("")
        idleUntil { list.adapter?.itemCount == 2 }
        // The second row must be L2, as the LINE_ID extra checked below shows.
        list.tap(1)
        // The started intent is only inspected here, not built into a screen, since only its
        // target and line id are checked.
        val pickup = shadowOf(all).nextStartedActivity
        assertEquals(AllLinesPickupActivity::class.java.name, pickup?.component?.className)
        assertEquals("L2", pickup!!.getStringExtra("LINE_ID"))
    }
}
