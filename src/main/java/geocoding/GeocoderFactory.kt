package geocoding

import android.content.Context
import app.ext.isGmsAvailable
import app.ext.isHmsAvailable

/**
 * Returns the appropriate implementation of `LocationGeocoder` that is supported based on the mobile services available.
 */
object GeocoderFactory {

    private fun androidGeocoder(context: Context) = AndroidLocationGeocoder(context) as LocationGeocoder

    private fun huaweiGeocoder(context: Context) = HuaweiLocationGeocoder(context) as LocationGeocoder

    fun create(context: Context): LocationGeocoder? {
        return when {
            // GMS is checked first, so a device with both services gets the Android geocoder.
            context.isGmsAvailable() -> androidGeocoder(context)
            context.isHmsAvailable() -> huaweiGeocoder(context)
            else -> null
        }
    }
}
