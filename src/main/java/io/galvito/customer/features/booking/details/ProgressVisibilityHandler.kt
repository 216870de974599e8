/*
 * Calls the activity's showLoading when the flag is true and hideLoading when it is false.
 */
package io.galvito.customer.features.booking.details

internal class ProgressVisibilityHandler(private val activity: BookingDetailsActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) activity.showLoading() else activity.hideLoading()
    }
}
