/*
 * Interpolates between two geographic points along the great circle joining them, which
 * MarkerAnimator uses to glide a marker. The spherical version turns both points into unit
 * vectors, blends them with slerp weights derived from their central angle, and converts the blend
 * back to degrees.
 */
package app.map.marker

import app.geo.LatLngPoint
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Interface to provide LatLng interpolation
 */
fun interface LatLngInterpolator {
    /**
     * Interpolates
     *
     * @param fraction - [0..1]
     * @param a - and between a...
     * @param b - b
     * @return resultant LatLng
     */
    fun interpolate(fraction: Float, a: LatLngPoint, b: LatLngPoint): LatLngPoint

    /**
     * Slerp is a geographic interpolation algorithm.
     */
    class SphericalLatLngInterpolator : LatLngInterpolator {
        override fun interpolate(
            fraction: Float,
            from: LatLngPoint,
            to: LatLngPoint,
        ): LatLngPoint {
            val fromLat = Math.toRadians(from.latitude)
            val fromLng = Math.toRadians(from.longitude)
            val toLat = Math.toRadians(to.latitude)
            val toLng = Math.toRadians(to.longitude)
            val cosFromLat = cos(fromLat)
            val cosToLat = cos(toLat)

            // Computes Spherical interpolation coefficients.
            val angle = centralAngle(fromLat, fromLng, toLat, toLng)
            val sinAngle = sin(angle)
            // When the points coincide or lie nearly opposite, sinAngle nears zero, and the
            // weights below would divide by it. In that case the start point is returned
            // unchanged.
            if (sinAngle < 1E-6) return from
            // For example, from (0,0) to (0,90) at fraction 0.5 the angle is π/2, so a = b ≈
            // 0.7071. That gives x = y ≈ 0.7071 and z = 0, which converts back to (0,45). At
            // fraction 0, a = 1 and b = 0, which returns from.
            val a = sin((1 - fraction) * angle) / sinAngle
            val b = sin(fraction * angle) / sinAngle

            // Converts from polar to vector and interpolate.
            val x = a * cosFromLat * cos(fromLng) + b * cosToLat * cos(toLng)
            val y = a * cosFromLat * sin(fromLng) + b * cosToLat * sin(toLng)
            val z = a * sin(fromLat) + b * sin(toLat)

            // Converts interpolated vector back to polar.
            val lat = atan2(z, sqrt(x * x + y * y))
            val lng = atan2(y, x)
            return LatLngPoint(Math.toDegrees(lat), Math.toDegrees(lng))
        }

        /**
         * Haversine form of the angle, in radians, between two points given in radians. For (0,0)
         * and (0,π/2) it returns π/2.
         */
        fun centralAngle(
            fromLat: Double,
            fromLng: Double,
            toLat: Double,
            toLng: Double,
        ): Double {
            return 2.0 * asin(
                sqrt(
                    sin((fromLat - toLat) / 2.0).pow(2.0) +
                            cos(fromLat) * cos(toLat) * sin(
                        (fromLng - toLng) / 2.0
                    ).pow(2.0)
                )
            )
        }
    }
}
