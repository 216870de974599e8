/*
 * Adapts a Google Maps polyline to MapPolyline, converting between LatLngPoint and the SDK LatLng
 * on every read and write of points.
 */
package app.maps.polyline

import app.geo.LatLngPoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline as p_2

class GooglePolylineWrapper(private val polyline: p_2) : MapPolyline {
    override var points: List<LatLngPoint>
        get() = polyline.points.map { LatLngPoint(it.latitude, it.longitude) }.toList()
        set(value) {
            polyline.points = value.map { LatLng(it.latitude, it.longitude) }
        }
}
