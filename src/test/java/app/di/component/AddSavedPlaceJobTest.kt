package app.di.component

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.map.MapController
import app.resources.StringResourceIds
import app.ui.binding.NestedScrollBinding
import app.ui.binding.ProfileBinding
import io.galvito.customer.R
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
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
 * The add screen the saved places' header opens: the rider finds a station by name, pins it on the
 * map (back closes only the map) and saves it; the server keeps it and the screen hands it back.
 */
@RunWith(RobolectricTestRunner::class)
class AddSavedPlaceJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The saved places (opened from the search's list, as in SavedPlacesJobTest) and the add screen their header opens. */
    private fun openAddPlace(): AddSavedPlacesActivity {
        val places = openSavedPlaces()
        NestedScrollBinding.bind((places.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).headerLayout.performClick()
        return Robolectric.buildActivity(AddSavedPlacesActivity::class.java, shadowOf(places).nextStartedActivity).setup().get()
    }

    /** Robolectric has no Maps SDK: a map that is ready at once, its pin over the camera's target. */
    private fun giveMap(add: AddSavedPlacesActivity) {
        var target: Any? = null
        val map = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MapController::class.java)) { _, m, args ->
            when (m.name) {
                "whenMapReady" -> (args[0] as () -> Unit)()
                "moveCamera" -> target = args[0]
                "createMapFragment" -> return@newProxyInstance Fragment()
                "fromScreenLocation", "getCameraTarget" -> return@newProxyInstance target
            }
            null
        } as MapController
        val fragment = add.supportFragmentManager.findFragmentById(StringResourceIds.mapFragment) as MapFragment
        MapFragment::class.java.getDeclaredField("map\$delegate").apply { isAccessible = true }.set(fragment, lazyOf(map))
    }

    private fun titles(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map {
        list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.place_title)?.text?.toString()
    }

    @Test
    fun theRiderFindsAStationPinsItAndSavesIt() {
        rider.addFixedTrip("1", from = "Raml", to = "Smouha")
        val token = rider.signUp()
        rider.signInOnApp(token)
        val add = openAddPlace()
        giveMap(add)
        val screen = ProfileBinding.bind((add.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))

        screen.searchInput.setText("Ram")
        idleUntil { "Raml" in titles(screen.itemList) }
        fun pin() {
            screen.itemList.findViewHolderForAdapterPosition(titles(screen.itemList).indexOf("Raml"))!!.itemView.performClick()
            idleUntil { screen.header.actionButton.isEnabled }
        }
        pin()
        // On a phone's screen the found places sit under the search field, and "Done" under them.
        layOut(add)
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(top(screen.itemList) >= top(screen.cardView) + screen.cardView.height &&
            top(screen.header.actionButton) >= top(screen.itemList) + screen.itemList.height)
        // Back closes the map picker first, not the screen.
        add.onBackPressed()
        assertEquals(listOf(false, true), listOf(add.isFinishing, screen.searchInput.isEnabled))
        pin()
        screen.header.actionButton.performClick()
        idleUntil { add.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val saved = rider.get("user/v2/saved_places", token).getJSONArray("places_items")
        assertEquals(1, saved.length())
        assertEquals(listOf(30.05, 31.23, "location"), saved.getJSONObject(0).let { listOf(it.getDouble("lat"), it.getDouble("lng"), it.getString("tag")) })
    }

    @Test
    fun clearingTheSearchShowsTheMapChoiceAgain() {
        rider.addFixedTrip("1", from = "Raml", to = "Smouha")
        rider.signInOnApp(rider.signUp())
        val add = openAddPlace()
        val screen = ProfileBinding.bind((add.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))

        screen.searchInput.setText("Ram")
        idleUntil { "Raml" in titles(screen.itemList) }
        screen.searchInput.setText("")
        idleUntil { "Raml" !in titles(screen.itemList) }
        // Only the map row is left, and it has no place title.
        assertEquals(listOf<String?>(null), titles(screen.itemList))
    }
}
