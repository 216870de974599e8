/*
 * Shows an error alert bottom sheet with an error title and icon, the given message or a generic
 * retry message, and a dismiss button.
 */
package io.galvito.customer.features.booking.details

import app.dialog.multiaction.AlertBottomSheet
import resources.R

/**
 * Handles error string by showing an alert bottom sheet.
 */
internal class ErrorDialogHandler(
    private val activity: BookingDetailsActivity
) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        // The rating-submitting flag is cleared before the alert is built, whatever the error's
        // source.
        activity.setRatingSubmitting(false)
        val message = errorMessage ?: activity.getString(R.string.global_genericErrorWithRetry)
        AlertBottomSheet.Builder(activity)
            .setTitleRes(R.string.global_errorTitle)
            .setEndIconRes(R.drawable.ic_error)
            .setMessage(message)
            .setNegativeButton(R.string.global_dismiss)
            .build()
            .showIn(activity.supportFragmentManager)
    }
}
