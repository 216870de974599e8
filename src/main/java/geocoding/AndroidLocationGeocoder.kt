/*
 * Reverse geocodes with the platform Geocoder, asking for one result and building a
 * LocationAddress from it. Calls made on the main thread throw. When no geocoder exists, or the
 * lookup finds nothing or fails, null is returned.
 */
package geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder as AndroidGeocoder
import io.galvito.customer.common.geocoder.GeocoderFailure
import io.galvito.customer.common.geocoder.GeocoderNotPresent

class AndroidLocationGeocoder(private val context: Context) : LocationGeocoder {

    private var geocoder: AndroidGeocoder? = null

    /**
     * When the platform has no geocoder backend, the geocoder stays null and every lookup returns
     * null.
     */
    init {
        if (AndroidGeocoder.isPresent()) {
            geocoder = AndroidGeocoder(context)
        } else {
            reportError(GeocoderNotPresent)
        }
    }

    private fun formatAddress(address: Address): String {
        val addressBuilder = StringBuilder()
        // Blank values and the literal text "null" are skipped, so featureName "12" with locality
        // "Town" gives "12 - Town".
        if (address.featureName != null && address.featureName.isNotEmpty() && address.featureName != "null") {
            addressBuilder.append(address.featureName)
        }
        if (address.locality != null && address.locality.isNotEmpty() && address.locality != "null") {
            addressBuilder.append(" - ").append(address.locality)
        }
        return addressBuilder.toString()
    }

    override suspend fun reverseGeocode(latitude: Double, longitude: Double): LocationAddress? {
        ensureBackgroundThread()
        var locationAddress: LocationAddress? = null
        geocoder?.let {
            try {
                val addresses = it.getFromLocation(latitude, longitude, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0]
                    locationAddress = LocationAddress(formatAddress(address), address.thoroughfare)
                }
            } catch (e: Exception) {
                reportError(GeocoderFailure(e))
            }
        }
        return locationAddress
    }
}
