/*
 * Adapts the app's MapController calls to a Google Maps SDK map held inside a SupportMapFragment.
 * The call order matters: createMapFragment makes the fragment, whenMapReady fetches the GoogleMap
 * into the map field, and only then can the other methods run. App geometry and option types are
 * converted into SDK types on the way in. Markers and polylines come back wrapped in app adapters
 * so callers never touch SDK objects directly. The style options and map reference are state
 * shared across all calls.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.geo.CameraMoveReason
import app.geo.GradientPolyline
import app.geo.LatLngPoint
import app.geo.MapCircleOptions
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import app.map.marker.GoogleMarkerAdapter
import app.map.marker.MapMarker
import app.maps.polyline.GooglePolylineWrapper
import app.maps.polyline.MapPolyline
import app.maps.toLocation
import app.resources.MapStyleResources
import app.route.GoogleRouteDrawer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.ui.IconGenerator

/**
 * Implementation of [MapController] backed by the Google Maps SDK.
 */
class FallbackMapController : MapController {

    private var mapStyleOptions: MapStyleOptions? = null
    /**
     * Assigned only inside whenMapReady; any method reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var map: GoogleMap
    /**
     * Stays null until createMapFragment runs, and in that case whenMapReady neither fetches the
     * map nor runs its block.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Creates the map fragment and keeps a reference to it.
     *
     * This does not initialize the Google Map immediately; the actual instance
     * is retrieved later in [whenMapReady].
     */
    override fun createMapFragment(): Fragment {
        // Each call replaces the stored reference with a fresh fragment, so whenMapReady will
        // fetch from the latest one.
        mapFragment = SupportMapFragment.newInstance()
        return mapFragment!!
    }

    /**
     * Executes the given block of code only when the Google Map instance
     * inside [mapFragment] has finished loading.
     *
     * If the map wasn't loaded yet, the callback waits until the fragment delivers it.
     */
    override fun whenMapReady(onMapReady: () -> Unit) {
        // Once the map is stored, the block runs at once on the caller's thread instead of waiting
        // for another async delivery.
        if (this::map.isInitialized) {
            onMapReady()
        } else {
            mapFragment?.getMapAsync { googleMap ->
                map = googleMap
                onMapReady()
            }
        }
    }

    /**
     * Applies the map style chosen by [isDarkMode] (loaded once, then reused)
     * and turns off two of the map's UI settings.
     */
    override fun setStyleEnabled(context: Context, isDarkMode: Boolean) {
        // Only the first call loads a style resource, so isDarkMode matters only on that call.
        if (mapStyleOptions == null) {
            mapStyleOptions = if (isDarkMode) {
                MapStyleOptions.loadRawResourceStyle(context, MapStyleResources.mapStyleNight)
            } else {
                MapStyleOptions.loadRawResourceStyle(context, MapStyleResources.mapStyle)
            }
        }
        map.setMapStyle(mapStyleOptions)
        map.uiSettings.let { uiSettings ->
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isMapToolbarEnabled = false
        }
    }

    override fun getCameraZoom(): Float = map.cameraPosition.zoom

    override fun getMaxZoomLevel(): Float = map.maxZoomLevel

    override fun createBitmapFromView(view: View): Bitmap {
        // IconGenerator puts the view into its own container, and a view that already has a parent
        // cannot be added there; note that this empties the parent of all its children, not just
        // this view.
        val parent = view.parent as ViewGroup?
        if (parent != null) {
            parent.removeAllViews()
        }
        val markerIconGenerator = IconGenerator(view.context)
        markerIconGenerator.setContentView(view)
        // Without this the generator draws its default bubble behind the view; null leaves only
        // the view's own pixels in the bitmap.
        markerIconGenerator.setBackground(null)
        return markerIconGenerator.makeIcon()
    }

    override fun addCircle(options: MapCircleOptions) {
        // Each pattern item becomes one SDK pattern item in the same order, for example
        // [Pixels(10f), Fraction(4f)] becomes [Dash(10f), Gap(4f)], with values passed through
        // unchanged.
        val circleOptions = CircleOptions()
            .center(LatLng(options.centerLat, options.centerLng))
            .radius(options.radius)
            .strokeColor(options.strokeColor)
            .strokeWidth(options.strokeWidth)
            .strokePattern(options.strokePattern.map { item ->
                when (item) {
                    is MapCircleOptions.StrokeWidth.Pixels -> Dash(item.value)
                    is MapCircleOptions.StrokeWidth.Fraction -> Gap(item.value)
                }
            })
        map.addCircle(circleOptions)
    }

    /**
     * Adds the polyline to the map and wraps it into the internal [GooglePolylineWrapper].
     */
    override fun addPolyline(
        options: MapPolylineOptions,
        isDotted: Boolean,
    ): MapPolyline {

        // Declared var because each optional step below reassigns the builder.
        var GmsPolylineStyle = PolylineOptions()
            .width(options.width)
            .startCap(RoundCap())
            .endCap(RoundCap())
            .jointType(2) // round joint type

        if (isDotted) {
            // Alternates a dot with a 20-pixel gap along the whole line.
            GmsPolylineStyle = GmsPolylineStyle.pattern(listOf(Dot(), Gap(20f)))
        }

        val color = options.color
        // With no color given, the SDK's default polyline color is kept.
        if (color != null) {
            GmsPolylineStyle = GmsPolylineStyle.color(color)
        }
        val polyline = map.addPolyline(GmsPolylineStyle)
        return GooglePolylineWrapper(polyline)
    }

    override fun moveCamera(
        bounds: MapLatLngBounds,
        padding: Int
    ) {
        // Jumps without animation; padding is the pixel inset kept between the bounds and the map
        // edges, and this bounds-only update needs the map to have been laid out already.
        map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds.toGmsBounds(), padding
            )
        )
    }

    override fun animateCameraToBounds(
        bounds: MapLatLngBounds,
        padding: Int
    ) {
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds.toGmsBounds(), padding
            )
        )
    }

    override fun animateCamera(
        bounds: MapLatLngBounds,
        padding: Int,
        cancelableCallback: MapAnimationCallback
    ) {
        // The SDK callback is wrapped so the caller's callback hears about both completion and
        // interruption by another camera move.
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds.toGmsBounds(), padding
            ), GoogleMapCancelableCallback(cancelableCallback)
        )
    }

    override fun animateCamera(latLng: LatLngPoint, zoom: Float) {
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng.toGoogleLatLng(),
                zoom
            )
        )
    }

    override fun moveCamera(latLng: LatLngPoint) {
        map.moveCamera(
            CameraUpdateFactory.newLatLng(
                latLng.toGoogleLatLng()
            )
        )
    }

    override fun moveCamera(latLng: LatLngPoint, zoom: Float) {
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng.toGoogleLatLng(),
                zoom
            )
        )
    }

    override fun getCameraTarget(): LatLngPoint {
        // Uses the center of the visible region's bounds rather than the camera position's target,
        // so padding or tilt can shift the result.
        val tar = map.projection.visibleRegion.latLngBounds.center
        return tar.toLocation()
    }

    /**
     * Not part of MapController, so it is reachable only through this concrete type.
     */
    fun setCompassEnabled(isCompassEnabled: Boolean) {
        map.uiSettings.isCompassEnabled = isCompassEnabled
    }

    override fun setMyLocationEnabled(isMyLocationEnabled: Boolean) {
        // The SDK requires location permission to be granted before enabling this.
        map.isMyLocationEnabled = isMyLocationEnabled
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.setPadding(left, top, right, bottom)
    }

    override fun setOnCameraMoveStartedListener(action: (reason: CameraMoveReason) -> Unit) {
        // The SDK reports an integer reason, which CameraMoveReason.from maps to the app type.
        map.setOnCameraMoveStartedListener { reason ->
            action(
                CameraMoveReason.from(reason)
            )
        }
    }

    override fun setOnCameraIdleListener(action: () -> Unit) {
        // The SDK keeps one listener of each kind, so calling this again replaces the earlier
        // action.
        map.setOnCameraIdleListener {
            action()
        }
    }

    override fun setOnCameraMoveListener(action: () -> Unit) {
        map.setOnCameraMoveListener {
            action()
        }
    }

    override fun setOnMarkerClickListener(action: (MapMarker) -> Boolean) {
        // The action's result goes back to the SDK: true consumes the click, false lets the
        // default behaviour run.
        map.setOnMarkerClickListener { marker ->
            action(
                GoogleMarkerAdapter(
                    marker
                )
            )
        }
    }

    /**
     * Adds a marker to the map and wraps it in a [GoogleMarkerAdapter].
     */
    override fun addMarker(options: MapMarkerOptions): MapMarker {
        // A null icon passes null to the SDK, which then draws its default marker.
        val markerOptions = MarkerOptions()
            .position(LatLng(options.positionLat, options.positionLng))
            .icon(options.icon?.let { BitmapDescriptorFactory.fromBitmap(it) })
            .zIndex(options.zIndex)
            .anchor(options.anchorU, options.anchorV)

        // Throws NullPointerException if the SDK returns no marker.
        val marker = map.addMarker(markerOptions)!!
        return GoogleMarkerAdapter(marker)
    }

    override fun toScreenLocation(mapLatLng: LatLngPoint): Point {
        // Both conversions use the current projection, so results change whenever the camera
        // moves.
        return map.projection.toScreenLocation(mapLatLng.toGoogleLatLng())
    }

    override fun fromScreenLocation(point: Point): LatLngPoint {
        return map.projection.fromScreenLocation(point).toLocation()
    }

    override fun setOnMapLoadedCallback(action: () -> Unit) {
        map.setOnMapLoadedCallback {
            action()
        }
    }

    override fun clear() {
        // Removes every marker, polyline and circle, including those behind adapters returned
        // earlier.
        map.clear()
    }

    /**
     * Draws a gradient polyline by delegating to [GoogleRouteDrawer].
     *
     * Converts the polyline options and the route points into
     * GMS-compatible types before rendering.
     */
    override fun drawGradientPolyline(
        latLngRouteList: List<LatLngPoint>,
        gradientPolyline: GradientPolyline,
        isSolid: Boolean,
        callback: (() -> Unit)?,
    ) {
        // Builds only width, caps and joints; colors are set on the drawer, which draws the
        // gradient itself.
        val GmsPolylineStyle = PolylineOptions()
            .width(gradientPolyline.polylineOptions.width)
            .startCap(RoundCap())
            .endCap(RoundCap())
            .jointType(2) // round joint type
        val drawer = GoogleRouteDrawer(
            map = map,
            job = gradientPolyline.job,
        )
            .setPolylineOptions(GmsPolylineStyle)
            .setEndColor(gradientPolyline.startColor)
            .setStartColor(gradientPolyline.endColor)

        // Points keep their order, which sets the direction the route is drawn in.
        val latLngRouteGmsList = latLngRouteList.map { it.toGoogleLatLng() }
        drawer.drawRoute(latLngRouteGmsList, isSolid, callback)
    }
}
