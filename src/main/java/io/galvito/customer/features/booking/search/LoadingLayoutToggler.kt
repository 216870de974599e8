/*
 * Shows or hides the footer's loading layout according to the boolean it receives, starting the
 * shimmer when shown and stopping it when hidden.
 */
package io.galvito.customer.features.booking.search

import app.ext.hideRoot
import app.ext.showRoot

internal class LoadingLayoutToggler(private val activity: SearchResultsActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.screen.footerBinding.loading.apply {
            if (it) {
                showRoot()
                // The shimmer starts only after the root is shown, and on hide it stops after the
                // root is hidden.
                activity.screen.footerBinding.loading.root.startShimmer()
            } else {
                hideRoot()
                activity.screen.footerBinding.loading.root.stopShimmer()
            }
        }
    }
}
