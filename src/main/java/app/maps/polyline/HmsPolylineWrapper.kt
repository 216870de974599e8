/*
 * Adapts a Huawei HMS Maps polyline to MapPolyline; reading points builds a new LatLngPoint list,
 * and assigning replaces the whole path.
 */
package app.maps.polyline

import app.geo.LatLngPoint
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Polyline

class HmsPolylineWrapper(private val polyline: Polyline) : MapPolyline {
    override var points: List<LatLngPoint>
        get() = polyline.points.map { LatLngPoint(it.latitude, it.longitude) }.toList()
        set(value) {
            polyline.points = value.map { LatLng(it.latitude, it.longitude) }
        }
}
