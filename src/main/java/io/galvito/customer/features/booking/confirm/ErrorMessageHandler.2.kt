package io.galvito.customer.features.booking.confirm

import app.ext.showToast
import app.resources.Strings

internal class ErrorMessageHandler(
    private val activity: LegacyConfirmBookingActivity
) : (String?) -> Unit {

    /**
     * A null message falls back to the generic retry error text.
     */
    private fun showError(it: String?) = with(activity) {
        val msg = it ?: getString(Strings.global_genericErrorWithRetry)
        showToast(msg)
    }

    override fun invoke(p1: String?) {
        showError(p1)
    }
}
