package io.galvito.customer.features.booking.details

/**
 * Handles Boolean cancel-progress state. Shows or hides loading.
 */
internal class CancelProgressHandler(
    private val activity: BookingDetailsActivity
) : (Boolean) -> Unit {
    /**
     * Shares the loading indicator with the other progress handlers, so any false hides it for
     * all.
     */
    override fun invoke(value: Boolean) {
        if (value) activity.showLoading() else activity.hideLoading()
    }
}
