/*
 * Checks the home screen's smart suggestions widget with location stubbed out. When the widget
 * fragment attaches, the callbacks registered by giveLocation replace its lazily created location
 * manager with one whose provider answers every request at once with a fixed point. openHome
 * therefore splits the activity's lifecycle: create gives a fragment manager to register on, and
 * only then do start, resume and visible run. The tests read the first suggestion shown, which is
 * the add-home offer for a rider without a saved home, or a place the server recorded as selected.
 */
package app.di.component

import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.provider.LocationProvider
import app.request.LocationResult2
import app.request.RequestProperties
import app.ui.model.SavedPlaceUiModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.common.widget.SmartSuggestionWidgetItemView
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.calsaRen.CalsaRenWidgetFragment
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home's smart suggestions (remote config turns them on): a rider with no home saved is
 * offered to add it, and the suggestion's add icon opens the saved place screen for home; the
 * place the rider last searched is suggested first.
 */
@RunWith(RobolectricTestRunner::class)
class SmartSuggestionsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** Robolectric has no Play services location: the widget's location manager answers at once with the rider's place. */
    private fun giveLocation(home: HomeScreenActivity) {
        // Every location request is answered synchronously with one fixed point. Setting request
        // properties and removing updates do nothing.
        val here = object : LocationProvider {
            override fun setRequestProperties(requestProperties: RequestProperties) = Unit
            override fun requestLocationUpdates(onLocationResult: (Location?) -> Unit, onError: (LocationResult2) -> Unit) =
                onLocationResult(Location("test").apply { latitude = 30.05; longitude = 31.23 })
            override fun removeLocationUpdates(context: Context) = Unit
        }
        home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(manager: FragmentManager, fragment: Fragment, context: Context) {
                if (fragment !is CalsaRenWidgetFragment) return
                // A by lazy property keeps its delegate in a field whose name ends in $delegate.
                // Putting an already computed Lazy there makes the fragment use the stub manager,
                // provided it has not yet read the property.
                CalsaRenWidgetFragment::class.java.getDeclaredField("locationManager\$delegate").apply { isAccessible = true }
                    .set(fragment, lazyOf(LocationManager(home, locationProvider = here)))
            }
        }, false)
    }

    /** The home from the launcher, signed in with [token], once its first suggestion shows. */
    private fun openHome(token: String): Pair<HomeScreenActivity, SmartSuggestionWidgetItemView> {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "customer_app_new_home_screen_enabled" to true, "customer_app_home_screen_smart_suggestion_widget_enabled" to true))
        rider.signInOnApp(token)
        // Only create runs here, so the callbacks can be registered before the rest of the
        // lifecycle attaches the widget.
        val opening = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).create()
        val home = opening.get()
        giveLocation(home)
        opening.start().postCreate(null).resume().visible()

        var widget: CalsaRenWidgetFragment? = null
        // The widget is looked up again on each pass, since it may be added after the first idle.
        // The wait ends once its first suggestion is visible on screen.
        idleUntil {
            widget = home.supportFragmentManager.fragments.filterIsInstance<CalsaRenWidgetFragment>().firstOrNull()
            widget?.view != null && widget!!.binding.firstSuggestionView.isShown
        }
        return home to widget!!.binding.firstSuggestionView
    }

    @Test
    fun theAddHomeSuggestionOpensTheSavedPlaceScreenForHome() {
        val (home, suggestion) = openHome(rider.signUp())
        assertEquals(home.getString(R.string.addHomeTitle), suggestion.binding.title.text.toString())

        // Clears starts queued while the home opened, so the next screen read is the one the add
        // icon starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        suggestion.binding.topImage.performClick()
        val (_, opened) = next(home, AddSavedPlacesActivity::class.java)
        // The saved place screen receives the HOME tag as a serializable extra named tag.
        assertEquals(SavedPlaceUiModel.SavedPlaceTag.HOME, opened.getSerializableExtra("tag"))
    }

    @Test
    fun thePlaceLastSearchedIsSuggestedFirst() {
        val token = rider.signUp()
        // Recorded on the server before the home opens, so the suggestions loaded when it opens
        // include this place.
        rider.post("user/v2/select_place", """{"type":"coords","name":"City Stars","description":"Nasr City",
            "coordinates":{"lat":30.07,"lng":31.34}}""", token)

        val (_, suggestion) = openHome(token)
        assertEquals("City Stars", suggestion.binding.title.text.toString())
    }
}
