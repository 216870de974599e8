/*
 * Reports a failure as a toast, using the generic retry message when message is null, and clears
 * the payment-methods loading flag first.
 */
package io.galvito.customer.features.booking.confirm

import app.ext.showToast
import app.resources.Strings

internal class ErrorHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun showError(message: String?) {
        activity.isPaymentMethodsLoading = false
        activity.showToast(message ?: activity.getString(Strings.global_genericErrorWithRetry))
    }

}
