/*
 * Does for Huawei Mobile Services markers what GoogleMarkerAdapter does for Google's. Each
 * MapMarker call is forwarded to the HMS Marker, with positions converted between LatLngPoint and
 * the HMS LatLng.
 */
package app.map.marker

import android.graphics.Bitmap
import app.geo.LatLngPoint
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker

/**
 * Adapter to bridge MapMarker interface to Huawei's Marker.
 */
class HuaweiMarkerAdapter(
    private val marker: Marker,
) : MapMarker {
    override fun setPosition(value: LatLngPoint) {
        marker.position = LatLng(value.latitude, value.longitude)
    }

    override fun setIcon(icon: Bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun getPosition() = LatLngPoint(
        latitude = marker.position.latitude,
        longitude = marker.position.longitude
    )

    override fun remove() {
        marker.remove()
    }

    /**
     * HMS names this call setMarkerAnchor. The x and y values are passed through in the same
     * order.
     */
    override fun setAnchor(x: Float, y: Float) {
        marker.setMarkerAnchor(x, y)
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
