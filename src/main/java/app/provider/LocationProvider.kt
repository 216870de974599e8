/*
 * Declares a location source that takes request properties separately from starting updates.
 * Updates arrive through two callbacks, a Location that may be null or a LocationResult2 error,
 * and removeLocationUpdates takes a Context to stop them.
 */
package app.provider

import android.content.Context
import android.location.Location
import app.request.LocationResult2
import app.request.RequestProperties

/**
 * A source of device locations (Google or Huawei services), as ProviderResolver picks it.
 */
interface LocationProvider {
    fun setRequestProperties(requestProperties: RequestProperties)

    fun requestLocationUpdates(onLocationResult: (Location?) -> Unit, onError: (LocationResult2) -> Unit)

    fun removeLocationUpdates(context: Context)
}
