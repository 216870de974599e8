/*
 * Walks a signed-in rider from the home screen's search widget into the search screen and through
 * its pickup and drop-off fields, driving real views. openSearch builds the home screen, waits for
 * the widget to become clickable, clears earlier started intents and returns the search screen the
 * tap opens. form, list, titles and pick then read and drive the two fields and the single
 * suggestion list they share. The map test installs a proxy MapController, so each picker's map is
 * ready at once and reports a point the test chooses.
 */
package app.di.component

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.geo.LatLngPoint
import app.injection5.LocationOnMapFragment
import app.map.MapController
import app.place.SelectedPlaceUiModel
import app.ui.binding.ActionPanelBinding
import app.ui.binding.SavedPlaceBinding
import app.ui.binding.SearchFormBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.common.widget.AutoCompleteEditText
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The pickup and drop-off search a signed-in rider opens from the home screen's search widget:
 * typed names get the server's stations as suggestions, picking both opens the search results for
 * that route; a picked station is offered again among the recent places.
 */
@RunWith(RobolectricTestRunner::class)
class AutoCompleteJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The home screen's search widget, tapped: the search screen it opens. */
    private fun openSearch(): AutoCompleteActivity {
        // The new-home-screen flag is set through remote config defaults before the home screen is
        // built, so the value is already in place when the screen starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        var widget: SearchWidgetFragment? = null
        // The widget fragment, its view and its click listener all arrive after setup. The loop
        // waits until the content layout has a listener, because clicking it earlier would start
        // nothing.
        idleUntil {
            widget = home.supportFragmentManager.fragments.filterIsInstance<SearchWidgetFragment>().firstOrNull()
            widget?.view != null && widget!!.binding.contentLayout.hasOnClickListeners()
        }
        // nextStartedActivity removes and returns the oldest started intent, so looping until it
        // gives null empties the queue. The intent read after the click is then the one the tap
        // started.
        while (shadowOf(home).nextStartedActivity != null) Unit
        widget!!.binding.contentLayout.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AutoCompleteActivity::class.java.name, next?.component?.className)
        // The search screen is built from the exact intent the widget started, so it keeps that
        // intent's extras.
        return Robolectric.buildActivity(AutoCompleteActivity::class.java, next).setup().get()
    }

    /**
     * requireView throws if the pickup/drop-off fragment has no view yet, and the !! throws if the
     * fragment is absent. Call this only after the search screen is set up.
     */
    private fun form(search: AutoCompleteActivity) =
        SearchFormBinding.bind(search.supportFragmentManager.findFragmentById(R.id.pickup_dropoff_fragment)!!.requireView())

    /**
     * One list fragment serves both fields. first throws NoSuchElementException when no
     * SearchListFragment is attached.
     */
    private fun list(search: AutoCompleteActivity): RecyclerView =
        search.supportFragmentManager.fragments.first { it is app.injection5.SearchListFragment }.requireView()
            .let { SavedPlaceBinding.bind(it).recyclerView }

    /**
     * Only bound rows count. findViewHolderForAdapterPosition returns null for positions that are
     * not laid out, and rows without a title view are dropped too. An empty or missing adapter
     * gives an empty list.
     */
    private fun titles(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
        list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString()
    }

    /** Types [text] in [field] and taps the suggestion named [name]. */
    private fun pick(search: AutoCompleteActivity, field: AutoCompleteEditText, text: String, name: String) {
        // The field is focused before the text goes in, because the shared list follows the
        // focused field.
        field.requestFocus()
        field.setText(text)
        val list = list(search)
        idleUntil { name in titles(list) }
        // The title's index is used as an adapter position. That only holds while every row before
        // the match has a title; the row found is then clicked as the rider's tap.
        list.findViewHolderForAdapterPosition(titles(list).indexOf(name))!!.itemView.performClick()
    }

    @Test
    fun theRiderPicksTheSuggestedStationsAndGetsTheResultsForTheRoute() {
        // One fixed trip from Raml to Smouha gives the server its two stations, and those are the
        // only names the suggestions are expected to show.
        rider.addFixedTrip("1", from = "Raml", to = "Smouha")
        rider.signInOnApp(rider.signUp())
        val search = openSearch()
        val form = form(search)

        // The drop-off is picked first. "smo" is a lower-case fragment of Smouha, so a partial
        // name in any case must bring up the station.
        pick(search, form.secondaryInput, "smo", "Smouha")
        // Picking a suggestion fills the field with the full station name. The pickup is chosen
        // only after that has happened.
        idleUntil { form.secondaryInput.text.toString() == "Smouha" }
        pick(search, form.searchInput, "Ram", "Raml")

        var results: Intent? = null
        // also captures the intent while the condition tests it, because a second
        // nextStartedActivity call would find it already taken off the queue.
        idleUntil { shadowOf(search).nextStartedActivity?.also { results = it } != null }
        assertEquals(SearchResultsActivity::class.java.name, results?.component?.className)
        // The place models carry the station names as their ids, so the pickup is checked against
        // Raml and the drop-off against Smouha.
        assertEquals("Raml", results!!.getParcelableExtra<SelectedPlaceUiModel>("PICK_UP_POINT")!!.id)
        assertEquals("Smouha", results!!.getParcelableExtra<SelectedPlaceUiModel>("DROP_OFF_POINT")!!.id)
    }

    @Test
    fun aNameNoStationHasGetsNoSuggestionAndAPickedStationBecomesARecentPlace() {
        rider.addFixedTrip("1", from = "Raml", to = "Smouha")
        rider.signInOnApp(rider.signUp())
        val search = openSearch()
        val form = form(search)
        val list = list(search)

        form.secondaryInput.requestFocus()
        form.secondaryInput.setText("Zamalek")
        // "Zamalek" names no station, so the list must empty. The wait and the assert that follows
        // both require zero rows.
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)

        pick(search, form.secondaryInput, "smo", "Smouha")
        // The pickup field, still empty, takes the focus and lists the recent places and the map.
        idleUntil { "Smouha" in titles(list) && list.adapter!!.itemCount == 2 }
        // Focus has moved to the pickup field on its own after the drop-off was picked.
        assertTrue(form.searchInput.hasFocus())
        // Laid out on a phone's screen, the list has room under the two fields.
        layOut(search)
        // The list must be taller than two drop-off fields, and the drop-off field must sit at or
        // below the pickup field's bottom. Together these mean the inputs stack and the list still
        // has room.
        assertTrue("the places list has no room", list.height > 2 * form.secondaryInput.height && form.secondaryInput.top >= form.searchInput.bottom)
        assertEquals(4, list.adapter!!.getItemViewType(titles(list).indexOf("Smouha")))
        // With only the drop-off set, nothing is started, because the results need both places.
        assertTrue(shadowOf(search).nextStartedActivity == null)
    }

    @Test
    fun theRiderChoosesTheDropOffAndThePickupOnTheMapAndGetsTheResults() {
        rider.signInOnApp(rider.signUp())
        val search = openSearch()
        val form = form(search)
        // Robolectric has no Maps SDK: each picker's map is ready at once and settles on [spot].
        var spot = LatLngPoint(0.0, 0.0)
        // Holds the camera-idle listener the picker registers. The test calls it by hand as the
        // camera-settle event.
        var settled: (() -> Unit)? = null
        // A java.lang.reflect.Proxy implements MapController. whenMapReady runs its callback at
        // once, setOnCameraIdleListener keeps the listener in settled, createMapFragment returns a
        // bare Fragment, and fromScreenLocation returns whatever spot holds at that moment.
        val map = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MapController::class.java)) { _, m, args ->
            when (m.name) {
                "whenMapReady" -> (args[0] as () -> Unit)()
                "setOnCameraIdleListener" -> settled = args[0] as () -> Unit
                "createMapFragment" -> return@newProxyInstance Fragment()
                "fromScreenLocation" -> return@newProxyInstance spot
            }
            // Every other MapController call gets null. A proxy may return that only for object or
            // Unit results; a method returning a primitive would throw NullPointerException here.
            null
        } as MapController
        // The callbacks are registered recursively (true), so map fragments created in child
        // fragment managers are reached too, not only fragments added directly to the screen.
        search.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // map$delegate is the backing field Kotlin generates for a by-lazy property named
                // map. Replacing it with lazyOf(map) at fragment creation makes every later read
                // of map return the proxy.
                if (f is MapFragment) MapFragment::class.java.getDeclaredField("map\$delegate").apply { isAccessible = true }.set(f, lazyOf(map))
            }
        }, true)
        /** Taps "Choose on map" for the focused field, moves the map to [at] and taps the picker's button. */
        fun chooseOnMap(at: LatLngPoint) {
            val list = list(search)
            // row is rebuilt on each call because view holders are rebound as the list changes. It
            // matches an item view that is itself a TextView showing the map_place_label string.
            fun row() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { (it as? TextView)?.text == search.getString(R.string.map_place_label) }
            idleUntil { row() != null }
            row()!!.performClick()
            var panel: ActionPanelBinding? = null
            // The picker fragment's view appears some time after the tap. Its action panel is
            // bound as soon as the view exists, and that ends the wait.
            idleUntil { search.supportFragmentManager.fragments.filterIsInstance<LocationOnMapFragment>().firstOrNull()?.view
                ?.let { panel = ActionPanelBinding.bind(it) } != null }
            // spot is set before the listener fires, so any fromScreenLocation call the picker
            // makes when settling returns the new point.
            spot = at
            settled!!()
            // The tap waits until the picker's button is enabled after the settle.
            idleUntil { panel!!.actionButton.isEnabled }
            panel!!.actionButton.performClick()
        }

        // "Where to?" opens with the drop-off field focused; once it is set, the pickup field is.
        chooseOnMap(LatLngPoint(30.05, 31.23))
        idleUntil { form.searchInput.hasFocus() }
        // Focus and the drop-off text are checked together in one list. A point picked on the map
        // shows as "Unnamed place".
        assertEquals(listOf(true, "Unnamed place"), listOf(form.searchInput.hasFocus(), form.secondaryInput.text.toString()))
        chooseOnMap(LatLngPoint(31.2, 29.9))

        var results: Intent? = null
        idleUntil { shadowOf(search).nextStartedActivity?.also { results = it } != null }
        assertEquals(SearchResultsActivity::class.java.name, results?.component?.className)
        fun at(key: String) = results!!.getParcelableExtra<SelectedPlaceUiModel>(key)!!.let { listOf(it.latitude, it.longitude) }
        // The order in the extras is the reverse of the picks: the second point, 31.2/29.9, is the
        // pickup, and the first, 30.05/31.23, is the drop-off.
        assertEquals(listOf(listOf(31.2, 29.9), listOf(30.05, 31.23)), listOf(at("PICK_UP_POINT"), at("DROP_OFF_POINT")))
    }
}
