/*
 * Translates RequestProperties into one HMS LocationRequest held in locationRequest.
 * applyProperties changes that same instance and returns the builder itself, so callers cast the
 * result back to read the request.
 */
package app.location

import app.request.RequestBuilder
import app.request.RequestProperties
import com.huawei.hms.location.LocationRequest

class LocationRequestBuilder : RequestBuilder() {
    /**
     * Created once per builder, and each applyProperties call overwrites its priority and
     * numUpdates.
     */
    val locationRequest = LocationRequest()

    override fun applyProperties(requestProperties: RequestProperties): RequestBuilder {
        locationRequest.priority = requestProperties.priority.toHmsPriority()
        locationRequest.numUpdates = requestProperties.numUpdates
        return this
    }

    // Maps the shared priority codes onto HMS priorities; anything unknown becomes no-power
    private fun Int.toHmsPriority(): Int {
        // For example, 102 gives balanced power accuracy and 104 gives low power.
        return when (this) {
            100 -> {
                LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            102 -> {
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
            104 -> {
                LocationRequest.PRIORITY_LOW_POWER
            }
            else -> LocationRequest.PRIORITY_NO_POWER
        }
    }
}
