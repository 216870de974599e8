/*
 * Toasts the received message, falling back to the generic retry error string whenever the message
 * is null.
 */
package io.galvito.customer.features.booking.search

import app.ext.showToast
import app.resources.Strings

private class RetryErrorShower(private val activity: SearchResultsActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.showToast(it ?: activity.getString(Strings.global_genericErrorWithRetry))
    }
}
