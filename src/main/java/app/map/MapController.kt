/*
 * Positions go in and out as LatLngPoint and shapes as the app's option types, so callers never
 * touch SDK classes. The expected order is: create the fragment, wait in whenMapReady, then draw,
 * move the camera and set listeners.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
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
import app.map.marker.MapMarker
import app.maps.polyline.MapPolyline

/**
 * One map, whichever map SDK draws it ([MapProviderFactory] picks the controller). Apart from
 * [createMapFragment] and [whenMapReady], every member needs the map to be ready.
 */
interface MapController {

    fun createMapFragment(): Fragment

    fun whenMapReady(onMapReady: () -> Unit)

    fun setStyleEnabled(context: Context, enabled: Boolean)

    fun getCameraZoom(): Float

    fun getMaxZoomLevel(): Float

    /**
     * Renders a view into a Bitmap, which can then be given to a marker through MapMarker.setIcon.
     */
    fun createBitmapFromView(view: View): Bitmap

    fun addCircle(options: MapCircleOptions)

    fun addPolyline(options: MapPolylineOptions, isDotted: Boolean = false): MapPolyline

    fun addMarker(options: MapMarkerOptions): MapMarker

    fun moveCamera(target: LatLngPoint)

    fun moveCamera(target: LatLngPoint, zoom: Float)

    fun moveCamera(bounds: MapLatLngBounds, padding: Int)

    fun animateCamera(target: LatLngPoint, zoom: Float)

    fun animateCameraToBounds(bounds: MapLatLngBounds, padding: Int)

    /**
     * The only camera move here that reports its end, through the callback's onFinish or onCancel.
     */
    fun animateCamera(bounds: MapLatLngBounds, padding: Int, callback: MapAnimationCallback)

    fun getCameraTarget(): LatLngPoint

    fun setMyLocationEnabled(enabled: Boolean)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * The listener receives a CameraMoveReason rather than the SDK's integer code.
     */
    fun setOnCameraMoveStartedListener(action: (CameraMoveReason) -> Unit)

    fun setOnCameraMoveListener(action: () -> Unit)

    fun setOnCameraIdleListener(action: () -> Unit)

    fun setOnMarkerClickListener(action: (MapMarker) -> Boolean)

    fun setOnMapLoadedCallback(action: () -> Unit)

    /**
     * toScreenLocation and fromScreenLocation convert between a map point and a screen position,
     * in opposite directions.
     */
    fun toScreenLocation(mapLatLng: LatLngPoint): Point

    fun fromScreenLocation(point: Point): LatLngPoint

    fun clear()

    /**
     * Draws the route in segments coloured from the gradient's colours; callback runs on the main
     * thread once every segment is on the map.
     */
    fun drawGradientPolyline(
        latLngRouteList: List<LatLngPoint>,
        gradientPolyline: GradientPolyline,
        animated: Boolean = true,
        callback: (() -> Unit)? = null,
    )
}
