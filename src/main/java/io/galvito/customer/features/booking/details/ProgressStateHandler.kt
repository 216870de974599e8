/*
 * Maps a progress flag to the activity's loading indicator: true shows it and false hides it.
 */
package io.galvito.customer.features.booking.details

/**
 * Handles Boolean progress state (show/hide loading).
 */
internal class ProgressStateHandler(
    private val activity: BookingDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) activity.showLoading() else activity.hideLoading()
    }
}
