/*
 * Shows an error as a toast and uses a generic retry message when the error string is null.
 */
package io.galvito.customer.features.booking.details

import app.ext.showToast
import resources.R

/**
 * Handles error string by showing a toast.
 */
internal class ErrorToastHandler(
    private val activity: BookingDetailsActivity
) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        // Only null falls back to the generic text.
        val message = errorMessage ?: activity.getString(R.string.global_genericErrorWithRetry)
        activity.showToast(message)
    }
}
