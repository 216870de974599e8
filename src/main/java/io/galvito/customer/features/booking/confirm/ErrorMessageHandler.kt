/*
 * Shows an error as a toast, with a generic retry message when the text is null.
 */
package io.galvito.customer.features.booking.confirm

import app.ext.showToast
import resources.R

class ErrorMessageHandler(private val activity: ConfirmBookingActivity) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        val message = p1 ?: activity.getString(R.string.global_genericErrorWithRetry)
        activity.showToast(message)
    }
}
