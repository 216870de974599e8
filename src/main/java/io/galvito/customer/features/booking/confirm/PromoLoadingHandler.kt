/*
 * Forwards each promo loading flag to the activity's setLoading, the same call the other loading
 * handlers make.
 */
package io.galvito.customer.features.booking.confirm

internal class PromoLoadingHandler(
    private val activity: LegacyConfirmBookingActivity
) : (Boolean) -> Unit {

    private fun onPromoLoadingChanged(it: Boolean) {
        activity.setLoading(it)
    }

    override fun invoke(p1: Boolean) {
        onPromoLoadingChanged(p1)
    }
}
