/*
 * Displays the received error text as a toast, using the generic retry error string in its place
 * when it is null.
 */
package io.galvito.customer.features.booking.search

import app.ext.showToast
import app.resources.Strings

private class SearchErrorShower(private val activity: SearchResultsActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.showToast(it ?: activity.getString(Strings.global_genericErrorWithRetry))
    }
}
