package io.galvito.customer.features.booking.search

import app.ext.hideRoot
import app.ext.showRoot

/**
 * The shimmer animation starts and stops together with the loading layout, so it never runs while
 * hidden.
 */
private class LoadingLayoutToggler(private val activity: SearchResultsActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.loadingLayout.apply {
            if (it) {
                showRoot()
                activity.binding.shimmerView.startShimmer()
            } else {
                hideRoot()
                activity.binding.shimmerView.stopShimmer()
            }
        }
    }
}
