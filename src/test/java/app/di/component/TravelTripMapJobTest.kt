/*
 * Drives the travel checkout's map action through to the expanded trip map, with a hand-built map
 * controller in place of a real map, then checks what that controller was asked to draw. giveMap
 * puts the fake into each MapFragment that the trip map's fragment manager creates, so the
 * fragment callback must be registered before the activity is started. The fake records marker
 * positions into markers, label texts into labels and the gradient route into ride. The test reads
 * those lists only once ride has been filled.
 */
package app.di.component

import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.geo.LatLngPoint
import app.geo.MapMarkerOptions
import app.map.MapController
import app.map.marker.MapMarker
import app.maps.polyline.MapPolyline
import booking.tripmap.TripMapFragment
import io.galvito.customer.R
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.travel.tripMap.ExpandedTravelMapActivity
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
 * From the travel checkout the rider opens the trip map: it draws the ride between the two stations
 * the server routes, the walks from where the rider starts and to where the rider ends, and labels
 * the pick-up and drop-off stations.
 */
@RunWith(RobolectricTestRunner::class)
class TravelTripMapJobTest {

    /**
     * A fresh TestRider for each test instance; tearDown stops it after every test.
     */
    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** What the map was asked to draw. */
    private val markers = mutableListOf<LatLngPoint>()
    /**
     * Text of each view the map turned into a marker bitmap: a TextView's own text, or else its
     * primaryText child's text, or an empty string when it has no such child.
     */
    private val labels = mutableListOf<String>()
    /**
     * Points of the last gradient polyline. The list stays empty until drawGradientPolyline is
     * called, and that is the condition the test waits on.
     */
    private var ride: List<LatLngPoint> = emptyList()

    /** Robolectric has no Maps SDK: a map that is ready at once and keeps what it is asked to draw. */
    private fun giveMap(fragment: MapFragment) {
        // Wraps one interface in a java.lang.reflect.Proxy and routes every call to answer by
        // method name. A call with no arguments gets an empty array, so answer can index args
        // without a null check.
        fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args ?: arrayOf()) })
        // Methods the when doesn't name return null. whenMapReady runs its callback at once, so
        // the screen finds the map ready without waiting.
        val map = proxy(MapController::class.java) { name, args ->
            when (name) {
                "whenMapReady" -> (args[0] as () -> Unit)()
                "createMapFragment" -> return@proxy Fragment()
                "addMarker" -> {
                    val options = args[0] as MapMarkerOptions
                    // A var, because the marker proxy below closes over it: setPosition moves what
                    // getPosition returns, while markers keeps the position the marker was first
                    // added at.
                    var at = LatLngPoint(options.positionLat, options.positionLng)
                    markers += at
                    return@proxy proxy(MapMarker::class.java) { n, a -> if (n == "getPosition") at else { if (n == "setPosition") at = a[0] as LatLngPoint; null } }
                }
                "addPolyline" -> {
                    var points: List<LatLngPoint> = emptyList()
                    // Every call other than getPoints is taken as a setter whose first argument is
                    // the new list of points.
                    return@proxy proxy(MapPolyline::class.java) { n, a -> if (n == "getPoints") points else { points = a[0] as List<LatLngPoint>; null } }
                }
                "createBitmapFromView" -> {
                    (args[0] as View).let { v -> if (v is TextView) labels += v.text.toString() else
                        labels += v.findViewById<TextView>(R.id.primaryText)?.text?.toString().orEmpty() }
                    // A 1x1 bitmap is enough here: only the label text recorded above is checked.
                    return@proxy Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                "drawGradientPolyline" -> { ride = args[0] as List<LatLngPoint>; (args[3] as (() -> Unit)?)?.invoke() }
                "toScreenLocation" -> return@proxy Point(0, 0)
                "fromScreenLocation" -> return@proxy LatLngPoint(0.0, 0.0)
            }
            null
        }
        // A property declared with by lazy keeps its Lazy in the field map$delegate. Setting that
        // field to lazyOf(map) makes the fragment use the fake, but only if it runs before the
        // fragment first reads map.
        MapFragment::class.java.getDeclaredField("map\$delegate").apply { isAccessible = true }.set(fragment, lazyOf(map))
    }

    @Test
    fun theRiderOpensTheTripMapFromTheCheckout() {
        // Seeds the travel trip whose pick-up and drop-off coordinates the assertions below
        // compare against.
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":15000.0,"currency":"EGP"},"amenities":[],"is_default":true}],
            "max_bookable_seat_count":4, "aggregator_data":{"name":"Delta Travel"},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        rider.signInOnApp(rider.signUp())
        val checkout = openCheckout()

        checkout.findViewById<View>(R.id.checkoutMapAction).performClick()
        val opened = shadowOf(checkout).nextStartedActivity
        assertEquals(ExpandedTravelMapActivity::class.java.name, opened.component!!.className)
        // The activity is only created here, so the fragment callback is registered before start,
        // resume and visible run.
        val controller = Robolectric.buildActivity(ExpandedTravelMapActivity::class.java, opened).create()
        // The trip map's own map fragment gets the ready map as soon as it is created.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // Because the registration below passes true, the callback also reaches a
                // MapFragment nested inside TripMapFragment.
                if (f is MapFragment) giveMap(f)
            }
        }, true)
        val screen = controller.start().postCreate(null).resume().visible().get()
        assertEquals(1, screen.supportFragmentManager.fragments.filterIsInstance<TripMapFragment>().size)
        // ride is filled only by drawGradientPolyline, so this condition holds once the route has
        // been drawn.
        idleUntil { ride.isNotEmpty() }

        // The ride runs from the pick-up station to the drop-off station.
        fun LatLngPoint.isAt(place: Pair<Double, Double>) =
            Math.abs(latitude - place.first) < 1e-4 && Math.abs(longitude - place.second) < 1e-4
        // Coordinates match within 1e-4 degrees on each axis. The route's toString is the failure
        // message.
        assertTrue(ride.toString(), ride.first().isAt(30.06 to 31.25) && ride.last().isAt(31.22 to 29.94))
        // Both stations, where the rider starts and where the rider ends are marked.
        val places = listOf(30.06 to 31.25, 31.22 to 29.94, 30.04 to 31.24, 31.23 to 29.95)
        // Every place needs some marker at it; extra markers do not fail the check.
        assertTrue(markers.toString(), places.all { place -> markers.any { it.isAt(place) } })
        // containsAll ignores order and any other labels the map drew.
        assertTrue(labels.toString(), labels.containsAll(listOf(screen.getString(R.string.trip_map_pick_up_station_label),
            screen.getString(R.string.trip_map_drop_off_station_label))))
    }
}
