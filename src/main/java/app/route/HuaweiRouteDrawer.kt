/*
 * Draws a route on a Huawei map as consecutive two-point polylines shaded from the end color
 * toward the start color, always animated one segment at a time. The style template and colors are
 * read when drawRoute is called. Segments are built in a coroutine on the IO dispatcher and added
 * on the main thread, after which onDone runs.
 */
package app.route

import android.graphics.Color
import androidx.annotation.ColorInt
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.PolylineOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws route to huawei map with gradient color
 */
class HuaweiRouteDrawer(private val map: HuaweiMap, private val job: CompletableJob) : CoroutineScope {

    /**
     * Tying launched work to the given job lets its owner cancel drawing that has not finished.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private var polylineOptions: PolylineOptions = PolylineOptions().width(10f)

    /**
     * Colors default to 0, giving black channels; the alpha of either color is ignored because
     * segments are always opaque.
     */
    @ColorInt private var startColor: Int = 0

    @ColorInt private var endColor: Int = 0

    /**
     * Builds a fresh options object with the template's style and no points.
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


    private fun drawGradient(list: List<LatLng>, onDone: (() -> Unit)?) {
        val routes = ArrayList<PolylineOptions>()

        val startRed = Color.red(startColor)
        val startGreen = Color.green(startColor)
        val startBlue = Color.blue(startColor)

        val endRed = Color.red(endColor)
        val endGreen = Color.green(endColor)
        val endBlue = Color.blue(endColor)

        // Steps divide by the full point count, so colors never reach startColor. With blue 255 at
        // start, 0 at end and 5 points, the four segments get blue 0, 51, 102 and 153.
        val stepRed = (startRed - endRed) / 255f / list.size
        val stepGreen = (startGreen - endGreen) / 255f / list.size
        val stepBlue = (startBlue - endBlue) / 255f / list.size

        launch {
            val bounds: LatLngBounds.Builder = LatLngBounds.Builder()
            // With fewer than two points the range is empty and nothing is drawn, but onDone is
            // still called.
            for (i in 0..list.size - 2) {
                bounds.include(list[i])
                routes.add(
                    copyPolylineOptions(polylineOptions)
                        .color(toArgb(
                            endRed / 255f + i * stepRed,
                            endGreen / 255f + i * stepGreen,
                            endBlue / 255f + i * stepBlue)
                        )
                        .add(list[i])
                        .add(list[i + 1])
                )
            }
            drawOnMain(routes, onDone)
        }
    }

    private suspend fun drawOnMain(routes: List<PolylineOptions>, onDone: (() -> Unit)?) {
        // Delay per segment: 10 ms above 150 segments, otherwise 20 ms, so 4 segments take about
        // 80 ms.
        val rate = if (routes.size > 150) 10L else 20L
        withContext(Dispatchers.Main) {
            // Map gestures stay disabled until every segment is on the map.
            setGesturesEnabled(false)
            for (route in routes) {
                map.addPolyline(route)
                delay(rate)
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

    fun drawRoute(latLngRouteList: List<LatLng>, onDone: (() -> Unit)?) {
        drawGradient(latLngRouteList, onDone)
    }

    /**
     * Chainable setters; changes affect only later drawRoute calls.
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
