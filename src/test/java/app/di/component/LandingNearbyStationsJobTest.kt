/*
 * Stubs the landing's map and counts the markers it adds once a location is given. A proxy
 * MapController runs the ready callback at once, hands back a blank fragment, a blank bitmap and a
 * fixed zoom, and records every MarkerOptions passed to addMarker. Reflection puts this proxy into
 * the landing's MapFragment before onLocationFound is called.
 */
package app.di.component

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import app.geo.MapMarkerOptions
import app.map.MapController
import app.map.marker.MapMarker
import app.ui.model.LocationUiModel
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * On the older landing, once the rider's location is known the map shows the walking rings around
 * them and the stations within a walk (the station across town is left out).
 */
@RunWith(RobolectricTestRunner::class)
class LandingNearbyStationsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theLandingMapShowsTheStationsNearTheRider() {
        rider.addFixedTrip("1", from = "Raml", to = "Smouha")
        rider.signInOnApp(rider.signUp())
        val next = launchApp()
        assertEquals(BookingLandingActivity::class.java.name, next?.component?.className)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, next).setup().get()

        // Robolectric has no Maps SDK: the landing's map is one that is ready at once.
        val markers = mutableListOf<MapMarkerOptions>()
        // Every call on this marker returns null.
        val marker = Proxy.newProxyInstance(MapMarker::class.java.classLoader, arrayOf(MapMarker::class.java)) { _, _, _ -> null } as MapMarker
        val map = Proxy.newProxyInstance(MapController::class.java.classLoader, arrayOf(MapController::class.java)) { _, m, args ->
            when (m.name) {
                "whenMapReady" -> @Suppress("UNCHECKED_CAST") (args[0] as () -> Unit)()
                "createMapFragment" -> return@newProxyInstance Fragment()
                "createBitmapFromView" -> return@newProxyInstance Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                "getCameraZoom", "getMaxZoomLevel" -> return@newProxyInstance 15f
                "addMarker" -> { markers += args[0] as MapMarkerOptions; return@newProxyInstance marker }
            }
            // Every other method returns null.
            null
        } as MapController
        // Replaces the backing field Kotlin keeps for a delegated map property with lazyOf(map),
        // so the fragment's map is the proxy.
        MapFragment::class.java.getDeclaredField("map\$delegate").apply { isAccessible = true }.set(landing.mapFragment, lazyOf(map))

        // The rider stands at Raml station (Smouha lies 1.4 km away).
        landing.onLocationFound(LocationUiModel(30.05, 31.23))
        // Three markers are expected: two ring labels, then one station, since the station across
        // town is not added.
        idleUntil { markers.size == 3 }
        // Two walking-ring labels south of the rider, then the one station within a walk.
        assertEquals(listOf(30.05 to 31.23), markers.drop(2).map { it.positionLat to it.positionLng })
    }
}
