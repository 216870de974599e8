/*
 * Makes the activity's progress bar visible on true and gone on false.
 */
package io.galvito.customer.features.booking.search

import app.ext.gone
import app.ext.visible

internal class ProgressBarToggler(private val activity: SearchResultsActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.screen.progressBar.apply {
            if (it) visible() else gone()
        }
    }
}
