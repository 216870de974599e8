/*
 * Shows and starts the shimmer placeholder when the flag is true. When it is false, it sizes the
 * all-lines view and then stops and hides the shimmer.
 */
package io.galvito.customer.features.booking.landing

import app.ext.gone
import app.ext.visible

internal class ShimmerToggle(
    private val activity: BookingLandingActivity,
) : (Boolean) -> kotlin.Unit {
    override operator fun invoke(show: Boolean): kotlin.Unit = Unit
    .apply {
        with(activity.binding.shimmerViewContainer) {
            if (show) {
                visible()
                startShimmer()
            } else {
                // The all-lines height is set from the bottom padding stored by InsetsListener,
                // before the shimmer disappears.
                activity.binding.allLinesView.layoutParams.height = activity.getBottomPadding()
                stopShimmer()
                gone()
            }
        }
    }
}
