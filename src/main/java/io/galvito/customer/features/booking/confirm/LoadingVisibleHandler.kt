/*
 * Starts or ends the booking-info loading indicator. Showing it only starts the loading animation.
 * Hiding it sets the base layout to gone and stops the animation, and this class never makes that
 * layout visible again.
 */
package io.galvito.customer.features.booking.confirm

import app.ext.gone

internal class LoadingVisibleHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            ConfirmBookingActivity.getBinding(activity).bookingInfoLoading.loadingView.startLoading()
        } else {
            ConfirmBookingActivity.getBinding(activity).bookingInfoLoading.bookingInfoLoadingBaseLayout.gone()
            ConfirmBookingActivity.getBinding(activity).bookingInfoLoading.loadingView.stopLoading()
        }
    }

}
