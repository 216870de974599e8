package app.di.component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NestedScrollBinding
import app.ui.model.SavedPlaceUiModel
import io.galvito.customer.R
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import io.galvito.customer.features.places.list.SavedPlacesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rider's saved places, opened from the search's list: the places the server holds for them,
 * one deleted on the server too, and the add screen one tap away.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    private fun rows(places: SavedPlacesActivity): RecyclerView =
        NestedScrollBinding.bind((places.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).recyclerView

    private fun titles(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map {
        list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.mainText)?.text?.toString()
    }

    @Test
    fun theRiderSeesTheirSavedPlacesAndDeletesOne() {
        val token = rider.signUp()
        for (alias in listOf("Gym", "Club")) {
            rider.post("user/v2/saved_places", """{"lat":30.05,"lng":31.23,"alias":"$alias","address":"Street 9","tag":"location"}""", token)
        }
        rider.signInOnApp(token)
        val places = openSavedPlaces()
        val list = rows(places)
        idleUntil { "Gym" in titles(list) && "Club" in titles(list) }
        // The saved places, then work and home, which the rider has not set yet.
        assertEquals(4, list.adapter!!.itemCount)
        // On a phone's screen the add header and each saved row's edit and delete have room.
        layOut(places)
        val gym = list.findViewHolderForAdapterPosition(titles(list).indexOf("Gym"))!!.itemView
        val header = NestedScrollBinding.bind((places.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).headerLayout
        assertTrue(listOf<View>(header, gym.findViewById(R.id.edit_image), gym.findViewById(R.id.delete_image)).all { it.width > 0 && it.height > 0 })

        list.findViewHolderForAdapterPosition(titles(list).indexOf("Gym"))!!.itemView
            .findViewById<View>(R.id.delete_image).performClick()
        idleUntil { "Gym" !in titles(list) && list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Club"), titles(list).take(1))
        val left = rider.get("user/v2/saved_places", token).getJSONArray("places_items")
        assertEquals(1, left.length())
        assertEquals("Club", left.getJSONObject(0).getString("alias"))

        NestedScrollBinding.bind((places.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).headerLayout.performClick()
        assertEquals(AddSavedPlacesActivity::class.java.name, shadowOf(places).nextStartedActivity?.component?.className)
    }

    @Test
    fun deletingAPlaceAfterHomeStillReportsTheHomeChangeOnBack() {
        val token = rider.signUp()
        rider.post("user/v2/saved_places", """{"lat":30.05,"lng":31.23,"address":"Street 1","tag":"home"}""", token)
        rider.post("user/v2/saved_places", """{"lat":30.05,"lng":31.23,"alias":"Gym","address":"Street 9","tag":"location"}""", token)
        rider.signInOnApp(token)
        val places = openSavedPlaces()
        val list = rows(places)
        val home = places.getString(R.string.home_address)
        idleUntil { home in titles(list) && "Gym" in titles(list) }
        layOut(places)
        // Home goes first, then a saved place that is no home or work.
        list.findViewHolderForAdapterPosition(titles(list).indexOf(home))!!.itemView
            .findViewById<View>(R.id.delete_image).performClick()
        idleUntil { home !in titles(list) }
        list.findViewHolderForAdapterPosition(titles(list).indexOf("Gym"))!!.itemView
            .findViewById<View>(R.id.delete_image).performClick()
        idleUntil { "Gym" !in titles(list) }

        places.onBackPressed()
        // The search is told that home changed.
        assertEquals(Activity.RESULT_OK, shadowOf(places).resultCode)
    }

    @Test
    fun aPlaceAddedWhileTheScreenWasRecreatedShowsInTheList() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        // The rider added "Gym" on the add screen the saved places opened; the app's process was
        // restarted meanwhile, so the saved places are recreated and get the result after their start.
        val id = rider.post("user/v2/saved_places", """{"lat":30.05,"lng":31.23,"alias":"Gym","address":"Street 9","tag":"location"}""", token).getJSONObject("place").getString("id")
        val restored = Intent(RuntimeEnvironment.getApplication(), SavedPlacesActivity::class.java)
        val places = Robolectric.buildActivity(SavedPlacesActivity::class.java, restored).create(Bundle()).start()
            .restoreInstanceState(Bundle()).postCreate(Bundle())
            .also { shadowOf(it.get()).callOnActivityResult(111, Activity.RESULT_OK, Intent().putExtra("place",
                SavedPlaceUiModel(id, 30.05, 31.23, "Gym", "Street 9", SavedPlaceUiModel.SavedPlaceTag.LOCATION))) }
            .resume().visible().get()
        val list = rows(places)
        idleUntil { "Gym" in titles(list) }
        assertEquals(listOf("Gym"), titles(list).take(1))
    }
}
