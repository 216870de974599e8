package io.galvito.customer.features.booking.confirm

import app.ext.gone

internal class LoadingVisibleHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun setLoadingVisible(visible: Boolean) {
        // Showing only starts the animation; hiding collapses the whole layout to gone and stops
        // it.
        if (visible) {
            activity.binding.bookingInfoLoading.loadingView.startAnimation()
        } else {
            activity.binding.bookingInfoLoading.bookingInfoLoadingBaseLayout.gone()
            activity.binding.bookingInfoLoading.loadingView.stopAnimation()
        }
    }

}
