/*
 * Shows the message as a toast, or the generic retry string when the message is null.
 */
package io.galvito.customer.features.booking.details

import app.ext.showToast
import app.resources.Strings

internal class ErrorMessageHandler(private val activity: BookingDetailsActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.showToast(message ?: activity.getString(Strings.global_genericErrorWithRetry))
    }
}
