/*
 * Pure aliases that let the trip map code use its own names for binding views, view-state
 * accessors, marker and point fields, and MapController calls. Each one only forwards to the
 * member named in its body and adds no behaviour of its own. The only logic is the type switch in
 * mapTo.
 */
package booking.tripmap

import android.graphics.Bitmap
import android.view.View
import app.ext.dpToPx
import app.geo.LatLngPoint
import app.map.MapController
import app.map.marker.MapMarker
import app.state.PayloadConsumer
import app.state.ViewState
import app.ui.binding.FrameImageButtonBinding
import app.ui.binding.IconTextBinding2
import app.ui.model.LocationUiModel
import android.widget.TextView

// The trip map fragment's names for members the app has under other names.

/** The toggle between the zoomed route and the full trip. */
val FrameImageButtonBinding.zoomToggleBtn: View get() = button

/** The frame shown over the map while the way points load. */
val FrameImageButtonBinding.shimmerView: View get() = frameLayout

val IconTextBinding2.textView: TextView get() = labelText

/**
 * Nullable because payload is read as is, so a state without a payload gives null.
 */
val <T> ViewState<T>.data: T? get() = payload

/**
 * The block gets a non-null T, as onSuccess hands it over.
 */
fun <T> PayloadConsumer<T>.onData(block: (T & Any) -> Unit) = onSuccess(block)

/** Called with true when loading starts and false when it ends. */
fun <T> PayloadConsumer<T>.onEvent(block: (Boolean) -> Unit) = onLoading(block)

var MapMarker.position: LatLngPoint
    get() = getPosition()
    set(value) = setPosition(value)

val LatLngPoint.lat: Double get() = latitude

val LatLngPoint.lng: Double get() = longitude

/**
 * Takes whole dp and widens it to Float for the app's dpToPx. For example, 8 becomes 8f before
 * conversion.
 */
fun View.dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

fun MapController.captureView(view: View): Bitmap = createBitmapFromView(view)

/**
 * The listener's Boolean result is passed straight to the controller unchanged.
 */
fun MapController.setMarkerClickListener(action: (MapMarker) -> Boolean) = setOnMarkerClickListener(action)

fun MapController.focusOn(latLngPoint: LatLngPoint, zoom: Float) = moveCamera(latLngPoint, zoom)

/** Runs once the map has loaded and laid out its tiles, when screen positions are known. */
fun MapController.onLayoutReady(action: () -> Unit) = setOnMapLoadedCallback(action)

/** Runs each time the camera comes to rest. */
fun MapController.onMapSettled(action: () -> Unit) = setOnCameraIdleListener(action)

/** A route point as the map's point type ([LatLngPoint] is the one the map draws). */
inline fun <reified R> LocationUiModel.mapTo(): R = when (R::class) {
    // The reified type is compared by exact class, so only LatLngPoint itself matches. A subtype
    // or any other type throws IllegalArgumentException.
    LatLngPoint::class -> LatLngPoint(lat, lng) as R
    else -> throw IllegalArgumentException("A location maps to no ${R::class.java.simpleName}")
}
