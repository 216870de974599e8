/*
 * Builds a fused location request from request properties. applyProperties writes the mapped
 * priority and the update count onto one LocationRequest owned by the builder, and locationRequest
 * returns that same instance. Read locationRequest only after applyProperties, or it still holds
 * the request's defaults.
 */
package app.location.settings

import app.request.RequestBuilder
import app.request.RequestProperties
import com.google.android.gms.location.LocationRequest

/**
 * Creates a [LocationRequest]
 */
internal class LocationRequestBuilder: RequestBuilder() {

        /**
         * Created once per builder and changed in place, so a second applyProperties call
         * overwrites the first call's values.
         */
        private val request = LocationRequest()

        override fun applyProperties(requestProperties: RequestProperties): RequestBuilder {
                request.priority = toPriorityConstant(requestProperties.priority)
                request.setNumUpdates(requestProperties.numUpdates)
                return this
        }

        internal val locationRequest: LocationRequest
                get() = request

        /**
         * Keeps the high accuracy, balanced and low power priorities; any other value
         * falls back to [LocationRequest.PRIORITY_NO_POWER].
         */
        private fun toPriorityConstant(priority: Int): Int {
                return when (priority) {
                        LocationRequest.PRIORITY_HIGH_ACCURACY,
                        LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                        LocationRequest.PRIORITY_LOW_POWER -> priority
                        else -> LocationRequest.PRIORITY_NO_POWER
                }
        }

}
