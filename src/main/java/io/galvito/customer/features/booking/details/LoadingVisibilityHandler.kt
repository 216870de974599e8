/*
 * Shows the loading layout when the flag is true and sets it to gone when the flag is false.
 */
package io.galvito.customer.features.booking.details

import app.ext.gone
import app.ext.visible

internal class LoadingVisibilityHandler(private val activity: BookingDetailsActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) activity.screenBinding.loadingLayout.loadingLayout.visible() else activity.screenBinding.loadingLayout.loadingLayout.gone()
    }
}
