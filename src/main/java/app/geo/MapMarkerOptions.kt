/*
 * Marker position with an optional bitmap icon; the default anchor (0.5, 1) places the icon's
 * bottom centre on the point.
 */
package app.geo

import android.graphics.Bitmap

data class MapMarkerOptions(
    val positionLat: Double,
    val positionLng: Double,
    /**
     * Icon in bitmap form
     */
    val icon: Bitmap? = null,
    val anchorU: Float = 0.5f,
    val anchorV: Float = 1f,
    val zIndex: Float = 0f
)
