/*
 * Picks a location provider from the device's available Play services.
 */
package app.provider

import android.content.Context
import app.location.HmsLocationClient
import app.location.settings.LocationTracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

object ProviderResolver {
    fun resolve(context: Context): LocationProvider? {
        // Google services are checked first, so a device with both gets the Google-based tracker;
        // null means neither is usable.
        return when {
            isGmsAvailable(context) -> createGmsProvider(context)
            isHmsAvailable(context) -> createHmsProvider(context)
            else -> null
        }
    }

    /**
     * Any result other than SUCCESS, such as missing or outdated services, counts as unavailable.
     */
    private fun isGmsAvailable(context: Context): Boolean {
        return GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun isHmsAvailable(context: Context): Boolean {
        // 0 means HMS is available
        return HuaweiApiAvailability
            .getInstance()
            .isHuaweiMobileServicesAvailable(context) == 0
    }

    /**
     * LocationTracker is the Google-backed implementation, while HmsLocationClient covers the
     * Huawei path.
     */
    private fun createGmsProvider(context: Context): LocationProvider {
        return LocationTracker(context)
    }

    private fun createHmsProvider(context: Context): LocationProvider {
        return HmsLocationClient(context)
    }
}
