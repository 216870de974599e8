/*
 * Animates map markers with per-frame callbacks on the main thread. startAnimation posts an
 * AnimationFrame that reposts itself about every 16 ms and turns elapsed time into an eased
 * fraction. animateMarkerTo and animateAnchor apply that fraction to a marker's position or
 * anchor, and computeBearing gives a heading a caller can pass as rotation.
 */
package app.map.marker

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import app.geo.LatLngPoint
import kotlin.math.abs
import kotlin.math.atan

object MarkerAnimator {
    private class AnimationFrame(
        private val start: Long,
        private val duration: Long,
        private val interpolator: Interpolator,
        private val update: (Float) -> Unit,
        private val handler: Handler,
    ) : Runnable {
        private var startTime = 0L
        private var fraction = 0f
        private var interpolatedFraction = 0f

        override fun run() {
            // Here startTime is the time elapsed since start. For example, 250 ms into a 1000 ms
            // run gives a fraction of 0.25, which the accelerate-decelerate curve eases to about
            // 0.146.
            startTime = SystemClock.uptimeMillis() - start
            fraction = startTime.toFloat() / duration.toFloat()
            interpolatedFraction = interpolator.getInterpolation(fraction)
            update(interpolatedFraction)
            // The frame whose raw fraction reaches 1 still runs its update and is the last one. No
            // cancel handle exists, so overlapping animations on one marker each run to their end.
            if (fraction < 1.0f) {
                handler.postDelayed(this, 16)
            }
        }
    }

    private fun startAnimation(
        update: (Float) -> Unit,
        duration: Long,
    ) {
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val interpolator = AccelerateDecelerateInterpolator()
        handler.post(AnimationFrame(start, duration, interpolator, update, handler))
    }

    /**
     * Allows to animate marker when moving
     */
    fun animateMarkerTo(
        marker: MapMarker,
        finalPosition: LatLngPoint,
        rotation: Float,
        latLngInterpolator: LatLngInterpolator,
        duration: Long,
    ) {
        // The start point is read once, so every frame interpolates from the original position
        // rather than from the previous frame's position.
        val startPosition = marker.getPosition()
        startAnimation({ fridgeFraction ->
            marker.setPosition(
                latLngInterpolator.interpolate(
                    fridgeFraction,
                    startPosition,
                    finalPosition
                )
            )
            marker.setRotation(rotation)
        }, duration)
    }

    fun animateAnchor(
        marker: MapMarker,
        startAnchor: Float,
        endAnchor: Float,
        anchorV: Float,
        duration: Long,
    ) {
        // Only the horizontal anchor moves, linearly over the eased fraction, while anchorV stays
        // fixed. For example, going from 0.5 to 1.0 at fraction 0.5 gives 0.75.
        startAnimation({ fridgeFraction: Float ->
            marker.setAnchor(
                startAnchor + (endAnchor - startAnchor) * fridgeFraction,
                anchorV,
            )
        }, duration)
    }

    /**
     * Helper method for computing the bearing between two LatLngs.
     * Bearing is the horizontal angle measurement from a north line [0..360]
     * @return bearing between the two LatLngs
     */
    fun computeBearing(begin: LatLngPoint, end: LatLngPoint): Float {
        // Uses plain degree differences to pick one of four quadrants. For example, (0,0) to (1,1)
        // gives 45. Due east, from (0,0) to (0,1), divides by a zero latitude difference, so atan
        // gives 90 and the second branch returns 90.
        val lat = abs(begin.latitude - end.latitude)
        val lng = abs(begin.longitude - end.longitude)
        return when {
            begin.latitude < end.latitude && begin.longitude < end.longitude ->
                Math.toDegrees(atan(lng / lat)).toFloat()

            begin.latitude >= end.latitude && begin.longitude < end.longitude ->
                (90 - Math.toDegrees(atan(lng / lat)) + 90).toFloat()

            begin.latitude >= end.latitude && begin.longitude >= end.longitude ->
                (Math.toDegrees(atan(lng / lat)) + 180).toFloat()

            begin.latitude < end.latitude && begin.longitude >= end.longitude ->
                (90 - Math.toDegrees(atan(lng / lat)) + 270).toFloat()

            else -> -1.0f
        }
    }
}
