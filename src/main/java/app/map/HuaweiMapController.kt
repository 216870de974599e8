/*
 * Implements MapController on top of the Huawei HMS map SDK, converting the app's geo types into
 * HMS option objects and wrapping the returned markers and polylines in app adapters. The SDK is
 * initialized on construction, createMapFragment then creates the fragment, and whenMapReady
 * captures the HuaweiMap once it loads. Every other method dereferences that map, so callers
 * invoke them only from the whenMapReady callback or later. Listener setters translate HMS
 * callbacks into app types, such as camera move reasons and marker adapters.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.View
import androidx.fragment.app.Fragment
import app.geo.CameraMoveReason
import app.geo.GradientPolyline
import app.geo.LatLngPoint
import app.geo.MapCircleOptions
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import app.map.marker.HuaweiMarkerAdapter
import app.map.marker.MapMarker
import app.maps.polyline.HmsPolylineWrapper
import app.maps.polyline.MapPolyline
import app.maps.toLocation
import app.resources.R
import app.route.HuaweiRouteDrawer
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CircleOptions
import com.huawei.hms.maps.model.Dash
import com.huawei.hms.maps.model.Dot
import com.huawei.hms.maps.model.Gap
import com.huawei.hms.maps.model.JointType
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.PolylineOptions
import com.huawei.hms.maps.model.SquareCap

class HuaweiMapController(context: Context) : MapController {
    /**
     * Assigned only in the whenMapReady async callback; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var map: HuaweiMap
    private var mapFragment: SupportMapFragment? = null

    init {
        // Initializes the HMS map SDK at construction, so this is done before createMapFragment
        // builds a map fragment.
        MapsInitializer.initialize(context)
    }

    override fun createMapFragment(): Fragment {
        // Each call replaces the held fragment, so whenMapReady attaches to the most recently
        // created one.
        mapFragment = SupportMapFragment.newInstance()
        return mapFragment!!
    }

    override fun whenMapReady(onMapReady: () -> Unit) {
        // Once the map has been captured, later callers run at once instead of waiting on another
        // async load.
        if (::map.isInitialized) {
            onMapReady()
        } else {
            // If createMapFragment has not run yet, mapFragment is null and onMapReady is not
            // invoked at all.
            mapFragment?.getMapAsync { hMap ->
                map = hMap
                onMapReady()
            }
        }
    }

    override fun addMarker(options: MapMarkerOptions): MapMarker {
        val icon = BitmapDescriptorFactory.fromBitmap(options.icon)
        val hKMarkerOptions = MarkerOptions()
            .position(LatLng(options.positionLat, options.positionLng))
            .icon(icon)
            .zIndex(options.zIndex)
            .anchorMarker(options.anchorU, options.anchorV)
        // The HMS marker is wrapped so callers only see the MapMarker interface.
        return map.addMarker(hKMarkerOptions).run(::HuaweiMarkerAdapter)
    }

    override fun setOnMarkerClickListener(action: (MapMarker) -> Boolean) {
        // A new adapter wraps the clicked marker on every click, and the action's Boolean is
        // returned to the map as the handled flag.
        map.setOnMarkerClickListener { action(HuaweiMarkerAdapter(it)) }
    }

    override fun addCircle(options: MapCircleOptions) {
        // Each Pixels entry of the stroke pattern becomes a dash of that length and each Fraction
        // entry becomes a gap, in the list's order.
        val circleOptions = CircleOptions()
            .center(LatLng(options.centerLat, options.centerLng))
            .radius(options.radius)
            .strokeColor(options.strokeColor)
            .strokeWidth(options.strokeWidth)
            .strokePattern(options.strokePattern.map { width ->
                when (width) {
                    is MapCircleOptions.StrokeWidth.Pixels -> Dash(width.value)
                    is MapCircleOptions.StrokeWidth.Fraction -> Gap(width.value)
                }
            })

        map.addCircle(circleOptions)
    }

    override fun addPolyline(options: MapPolylineOptions, dashed: Boolean): MapPolyline {
        // Widths are halved before reaching HMS, so an app width of 12 becomes 6. Dashed lines
        // repeat a dot followed by a 20-pixel gap.
        var hmsOptions = PolylineOptions()
            .width(options.width.halve())
            .startCap(SquareCap())
            .endCap(SquareCap())
            .jointType(JointType.ROUND)
            .let { hmsOptions ->
                if (dashed) hmsOptions.pattern(listOf(Dot(), Gap(20f))) else hmsOptions
            }
        // Color is applied only when given; with null, the HMS default polyline color stays.
        options.color?.let { color: Int -> hmsOptions = hmsOptions.color(color) }
        return map.addPolyline(hmsOptions)
            .run(::HmsPolylineWrapper)
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    /**
     * Not part of MapController, so it is reachable only through this concrete type.
     */
    fun setMyLocationButtonEnabled(enabled: Boolean) {
        map.uiSettings.isMyLocationButtonEnabled = enabled
    }

    override fun moveCamera(latLng: LatLngPoint) {
        map.moveCamera(
            CameraUpdateFactory.newLatLng(
                latLng.toHuaweiLatLng()
            )
        )
    }

    override fun moveCamera(latLng: LatLngPoint, zoom: Float) {
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng.toHuaweiLatLng(),
                zoom
            )
        )
    }

    override fun animateCamera(latLng: LatLngPoint, zoom: Float) {
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng.toHuaweiLatLng(),
                zoom
            )
        )
    }

    override fun setOnMapLoadedCallback(action: () -> Unit) {
        map.setOnMapLoadedCallback { action() }
    }

    override fun setOnCameraMoveStartedListener(action: (CameraMoveReason) -> Unit) {
        map.setOnCameraMoveStartedListener { reason ->
            action(CameraMoveReason.from(reason))
        }
    }

    override fun setOnCameraMoveListener(action: () -> Unit) {
        map.setOnCameraMoveListener(action)
    }

    override fun setOnCameraIdleListener(action: () -> Unit) {
        map.setOnCameraIdleListener(action)
    }

    /**
     * Returns the centre of the visible region's bounds rather than the camera position's target.
     */
    override fun getCameraTarget(): LatLngPoint {
        return map.projection
            .visibleRegion
            .latLngBounds
            .center
            .toLocation()
    }

    override fun getCameraZoom(): Float {
        return map.cameraPosition.zoom
    }

    override fun getMaxZoomLevel(): Float {
        return map.maxZoomLevel
    }

    override fun animateCameraToBounds(bounds: MapLatLngBounds, padding: Int) {
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds.toHuaweiBounds(), padding)
        )
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.setPadding(left, top, right, bottom)
    }

    override fun clear() {
        map.clear()
    }

    override fun setStyleEnabled(context: Context, dark: Boolean) {
        // Loads the single raw style resource and applies it to the map.
        val style = MapStyleOptions.loadRawResourceStyle(context, R.raw.huawei_map_style)
        map.setMapStyle(style)
    }

    override fun createBitmapFromView(view: View): Bitmap {
        // UNSPECIFIED lets the view report its natural size, which becomes the bitmap size. A view
        // measuring zero in either direction makes createBitmap throw.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val returnedBitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        // Layout gives the view bounds matching its measured size, so it draws across the whole
        // bitmap instead of with zero bounds.
        view.layout(
            0, 0,
            view.measuredWidth,
            view.measuredHeight
        )

        // A view without a background is painted onto white, so the bitmap is not left
        // transparent.
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return returnedBitmap
    }

    override fun drawGradientPolyline(
        latLngRouteList: List<LatLngPoint>,
        gradientPolyline: GradientPolyline,
        dashed: Boolean,
        onComplete: (() -> Unit)?
    ) {
        // Uses the same halved width, square caps and round joints as addPolyline; the colors come
        // from the route drawer instead.
        val hmsOptions = PolylineOptions()
            .width(gradientPolyline.polylineOptions.width.halve())
            .startCap(SquareCap())
            .endCap(SquareCap())
            .jointType(JointType.ROUND)
        // Route points are converted to HMS LatLng before drawing, and the polyline's job and
        // onComplete are handed to the drawer.
        HuaweiRouteDrawer(map, gradientPolyline.job)
            .setPolylineOptions(hmsOptions)
            .setEndColor(gradientPolyline.startColor)
            .setStartColor(gradientPolyline.endColor)
            .drawRoute(latLngRouteList.map(LatLngPoint::toHuaweiLatLng), onComplete)
    }

    override fun fromScreenLocation(point: Point): LatLngPoint {
        return map.projection.fromScreenLocation(point).toLocation()
    }

    private fun Float.halve(): Float {
        // Plain division by two, so 9f becomes 4.5f.
        return this.div(2)
    }

    override fun toScreenLocation(mapLatLng: LatLngPoint): Point {
        return map.projection.toScreenLocation(mapLatLng.toHuaweiLatLng())
    }

    override fun animateCamera(
        bounds: MapLatLngBounds,
        padding: Int,
        cancelableCallback: MapAnimationCallback
    ) {
        // The app callback is adapted so HMS reports the finish or cancel of this animation back
        // to it.
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds.toHuaweiBounds(),
                padding
            ),
            CameraCallbackAdapter(cancelableCallback)
        )
    }

    override fun moveCamera(bounds: MapLatLngBounds, padding: Int) {
        map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(bounds.toHuaweiBounds(), padding)
        )
    }
}
