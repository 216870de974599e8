/*
 * Asks the location result to start its resolution from the landing activity with request code 33.
 * Any throwable is logged and its message is shown as a toast instead of propagating.
 */
package io.galvito.customer.features.booking.landing

import app.ext.showToast
import app.logging.LogManager
import app.request.LocationResult2

internal class LaunchActivityAction(
    private val locationResult: LocationResult2,
    private val activity: BookingLandingActivity,
) : () -> kotlin.Unit {
    override operator fun invoke(): kotlin.Unit = Unit
    .apply {
        try {
            locationResult.startResolution(activity, LOCATION_REQUEST_CODE)
        } catch (e: Throwable) {
            LogManager.logException(e)
            // When the exception has no message, toString() on the null message shows the literal
            // text "null".
            activity.showToast(e.message.toString())
        }
    }

    companion object {
        private const val LOCATION_REQUEST_CODE = 33
    }
}
