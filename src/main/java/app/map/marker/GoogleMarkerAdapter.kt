/*
 * Wraps a Google Maps marker behind the app's MapMarker interface. It converts between LatLngPoint
 * and the SDK's LatLng and forwards every other call unchanged, so callers such as MarkerAnimator
 * can drive markers the same way.
 */
package app.map.marker

import android.graphics.Bitmap
import app.geo.LatLngPoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.BitmapDescriptorFactory as BitmapDescriptorHelper
import com.google.android.gms.maps.model.Marker as GoogleMapMarker

class GoogleMarkerAdapter(
    private val marker: GoogleMapMarker,
) : MapMarker {
    override fun setPosition(value: LatLngPoint) {
        marker.position = LatLng(value.latitude, value.longitude)
    }

    override fun setIcon(icon: Bitmap) {
        marker.setIcon(BitmapDescriptorHelper.fromBitmap(icon))
    }

    /**
     * Each call builds a new LatLngPoint from the marker's current position, so the result is a
     * snapshot.
     */
    override fun getPosition() = LatLngPoint(
        latitude = marker.position.latitude,
        longitude = marker.position.longitude
    )

    override fun remove() {
        marker.remove()
    }

    override fun setAnchor(x: Float, y: Float) {
        marker.setAnchor(x, y)
    }

    override fun setRotation(rotation: Float) {
        marker.rotation = rotation
    }

    override fun setVisible(isVisible: Boolean) {
        marker.isVisible = isVisible
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }
}
