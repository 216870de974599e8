/*
 * Positions use LatLngPoint and icons use a Bitmap, so callers never see SDK marker types.
 */
package app.map.marker

import android.graphics.Bitmap
import app.geo.LatLngPoint

/**
 * A marker on the map, whichever map SDK drew it.
 */
interface MapMarker {
    fun setPosition(value: LatLngPoint)
    fun getPosition(): LatLngPoint
    fun setIcon(icon: Bitmap)
    fun remove()
    fun setAnchor(x: Float, y: Float)
    fun setRotation(rotation: Float)
    fun setVisible(isVisible: Boolean)
    fun showInfoWindow()
}
