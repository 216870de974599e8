/*
 * Forwards each boolean loading flag unchanged to the activity's setLoading, usable wherever a
 * (Boolean) -> Unit is expected.
 */
package io.galvito.customer.features.booking.confirm

internal class LoadingStateHandler(
    private val activity: LegacyConfirmBookingActivity
) : (Boolean) -> Unit {

    private fun onLoadingChanged(it: Boolean) {
        activity.setLoading(it)
    }

    override fun invoke(p1: Boolean) {
        onLoadingChanged(p1)
    }
}
