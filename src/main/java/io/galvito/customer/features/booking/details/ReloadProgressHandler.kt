/*
 * Maps the reload-progress flag to the same showLoading and hideLoading calls that the other
 * progress handlers use.
 */
package io.galvito.customer.features.booking.details

/**
 * Handles Boolean reload-progress state (show/hide loading).
 */
internal class ReloadProgressHandler(
    private val activity: BookingDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) activity.showLoading() else activity.hideLoading()
    }
}
