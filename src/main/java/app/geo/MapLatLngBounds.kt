/*
 * Holds a rectangular area as southwest and northeast points and converts it to Huawei or Google
 * Maps bounds by converting each corner in turn.
 */
package app.geo

import com.google.android.gms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.LatLngBounds as HuaweiLatLngBounds

data class MapLatLngBounds(val southwest: LatLngPoint, val northeast: LatLngPoint) {
    fun toHuaweiBounds(): HuaweiLatLngBounds = HuaweiLatLngBounds(southwest.toHuaweiLatLng(), northeast.toHuaweiLatLng())
    fun toGmsBounds(): LatLngBounds = LatLngBounds(southwest.toGoogleLatLng(), northeast.toGoogleLatLng())
}
