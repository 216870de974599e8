/*
 * Handles an error message by reloading the current location first, then showing the message as a
 * toast, or the generic retry text when the message is null.
 */
package io.galvito.customer.features.booking.landing

import app.ext.showToast
import app.resources.R

internal class ErrorHandler(
    private val activity: BookingLandingActivity,
) : (String?) -> kotlin.Unit {
    override operator fun invoke(message: String?): kotlin.Unit = Unit
    .apply {
        activity.loadCurrentLocation()
        activity.showToast(message ?: activity.getString(R.string.global_genericErrorWithRetry))
    }
}
