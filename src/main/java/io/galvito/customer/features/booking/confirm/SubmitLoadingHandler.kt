/*
 * Forwards each submit loading flag to the activity's setLoading, the same call the promo and
 * general loading handlers make.
 */
package io.galvito.customer.features.booking.confirm

internal class SubmitLoadingHandler(
    private val activity: LegacyConfirmBookingActivity
) : (Boolean) -> Unit {

    private fun onSubmitLoadingChanged(it: Boolean) {
        activity.setLoading(it)
    }

    override fun invoke(p1: Boolean) {
        onSubmitLoadingChanged(p1)
    }
}
