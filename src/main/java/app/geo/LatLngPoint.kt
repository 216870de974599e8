/*
 * A plain value that compares by latitude and longitude and converts on demand to either SDK's
 * LatLng.
 */
package app.geo

import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

/**
 * A point in degrees that both map SDKs share; each SDK gets its own point from it.
 */
data class LatLngPoint(val latitude: Double, val longitude: Double) {

    /**
     * Builds a new Google LatLng on every call; the result is not kept.
     */
    fun toGoogleLatLng(): GoogleLatLng = GoogleLatLng(latitude, longitude)

    fun toHuaweiLatLng(): HuaweiLatLng = HuaweiLatLng(latitude, longitude)
}
