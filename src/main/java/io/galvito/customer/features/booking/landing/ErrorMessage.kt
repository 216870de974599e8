/*
 * Shows the message as a toast, falling back to the generic retry string when it is null; unlike
 * ErrorHandler, it does not reload the location.
 */
package io.galvito.customer.features.booking.landing

import app.ext.showToast
import app.resources.R

internal class ErrorMessage(
    private val activity: BookingLandingActivity,
) : (String?) -> kotlin.Unit {
    override operator fun invoke(message: String?): kotlin.Unit = Unit
    .apply { activity.showToast(message ?: activity.getString(R.string.global_genericErrorWithRetry)) }
}
