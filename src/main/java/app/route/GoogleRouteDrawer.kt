/*
 * Draws a route on a Google map as a chain of two-point polylines whose colors shade between two
 * configured colors. Callers set style and colors with the chainable setters, then call drawRoute.
 * drawGradient simplifies the points and works out color steps on the calling thread, then builds
 * segments in a coroutine on the IO dispatcher. drawOnMain adds the segments on the main thread,
 * optionally one at a time, and finally calls onDone.
 */
package app.route

import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil.simplify
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws route to google map with gradient color
 */
class GoogleRouteDrawer(private val map: GoogleMap, private val job: CompletableJob) : CoroutineScope {

    /**
     * Launched work runs on IO and belongs to the supplied job, so cancelling that job cancels
     * drawing still in progress.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Style template; each segment gets a copy, so the template itself never collects points.
     */
    private var polylineOptions: PolylineOptions = PolylineOptions().width(10f)

    private var startColor: Int = 0

    private var endColor: Int = 0

    /**
     * Copies style only, not points, giving each segment its own two-point list.
     */
    private fun copyPolylineOptions(polylineOptions: PolylineOptions): PolylineOptions {
        return PolylineOptions().apply {
            width(polylineOptions.width)
            color(polylineOptions.color)
            zIndex(polylineOptions.zIndex)
            visible(polylineOptions.isVisible)
            geodesic(polylineOptions.isGeodesic)
            clickable(polylineOptions.isClickable)
            startCap(polylineOptions.startCap)
            endCap(polylineOptions.endCap)
            jointType(polylineOptions.jointType)
            pattern(polylineOptions.pattern)
        }
    }


    private fun drawGradient(latLngRouteList: List<LatLng>, animated: Boolean, onDone: (() -> Unit)?) {
        val routes = ArrayList<PolylineOptions>()

        val startRed = Color.red(startColor)
        val startGreen = Color.green(startColor)
        val startBlue = Color.blue(startColor)

        val endRed = Color.red(endColor)
        val endGreen = Color.green(endColor)
        val endBlue = Color.blue(endColor)

        // Reduces the points with a 15 meter tolerance, so segment count and color steps follow
        // the simplified list.
        val simplifiedList = simplify(latLngRouteList, 15.0)

        // Per-segment change of each channel on a 0..1 scale; segment i gets endColor plus i
        // steps, so the first segment is endColor and later ones move toward startColor. With red
        // 0 at end, 255 at start and 11 points, the step is 1/11 and segment 9 gets red 209.
        val stepRed = (startRed - endRed) / 255f / simplifiedList.size
        val stepGreen = (startGreen - endGreen) / 255f / simplifiedList.size
        val stepBlue = (startBlue - endBlue) / 255f / simplifiedList.size

        launch {
            val bounds: LatLngBounds.Builder = LatLngBounds.Builder()
            // Fewer than two points give an empty range and no segments, yet drawOnMain still runs
            // and calls onDone.
            for (i in 0..simplifiedList.size - 2) {
                bounds.include(simplifiedList[i])
                routes.add(
                    copyPolylineOptions(polylineOptions)
                        .color(toArgb(
                            endRed / 255f + i * stepRed,
                            endGreen / 255f + i * stepGreen,
                            endBlue / 255f + i * stepBlue)
                        )
                        .add(simplifiedList[i])
                        .add(simplifiedList[i + 1])
                )
            }
            drawOnMain(routes, animated, onDone)
        }
    }

    private suspend fun drawOnMain(routes: List<PolylineOptions>, animated: Boolean, onDone: (() -> Unit)?) {
        // Longer routes animate faster: 200 segments at 10 ms and 100 at 20 ms both take about two
        // seconds.
        val rate = if (routes.size > 150) 10L else 20L
        withContext(Dispatchers.Main) {
            // Scrolling and zooming stay off while segments are added and come back on once all
            // are drawn.
            setGesturesEnabled(false)
            for (route in routes) {
                map.addPolyline(route)
                if (animated) delay(rate)
            }
            setGesturesEnabled(true)
            onDone?.invoke()
        }
    }

    /** Packs red, green and blue components in 0..1 into an opaque ARGB color. */
    private fun toArgb(red: Float, green: Float, blue: Float): Int =
        ((red * 255f + 0.5f).toInt() shl 16) or 0xff000000.toInt() or
            ((green * 255f + 0.5f).toInt() shl 8) or (blue * 255f + 0.5f).toInt()

    private fun setGesturesEnabled(enabled: Boolean) {
        val uiSettings = map.uiSettings
        uiSettings.setScrollGesturesEnabled(enabled)
        uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(enabled)
        uiSettings.setZoomGesturesEnabled(enabled)
    }

    fun drawRoute(latLngRouteList: List<LatLng>, animated: Boolean, onDone: (() -> Unit)?) {
        drawGradient(latLngRouteList, animated, onDone)
    }

    /**
     * Setters return this for chaining and must run before drawRoute, which reads options and
     * colors when it is called.
     */
    fun setPolylineOptions(polylineOptions: PolylineOptions) = apply {
        this.polylineOptions = polylineOptions
    }

    fun setStartColor(@ColorInt startColor: Int) = apply {
        this.startColor = startColor
    }

    fun setEndColor(@ColorInt endColor: Int) = apply {
        this.endColor = endColor
    }
}
