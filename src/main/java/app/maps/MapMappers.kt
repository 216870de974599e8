/*
 * Converts Google and Huawei map coordinates into the app's LatLngPoint, copying latitude and
 * longitude unchanged.
 */
package app.maps

import app.geo.LatLngPoint
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

fun GoogleLatLng.toLocation(): LatLngPoint {
  return LatLngPoint(latitude, longitude)
}

fun HuaweiLatLng.toLocation(): LatLngPoint {
  return LatLngPoint(latitude, longitude)
}
