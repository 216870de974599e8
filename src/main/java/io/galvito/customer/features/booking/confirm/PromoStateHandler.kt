/*
 * Applies the booking details that come back after a promo code change to the activity's seats,
 * price, promo display, commuter package and summary.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.BookingDetailsPayload
import app.ext.gone
import app.ext.hideRoot

internal class PromoStateHandler(
    private val activity: LegacyConfirmBookingActivity
) : (BookingDetailsPayload) -> Unit {

    private fun onPromoStateChanged(it: BookingDetailsPayload) {
        with(activity) {
            bindSeatsCount(it.seatsCount)
            bindSeatsPicker(it.seatsCount)
            bindPrice(it.price)
            bindTripPrice(it.price)

            // When the promo is applied, a null message clears the promo display, while a non-null
            // message is applied together with the new price.
            if (it.promoCodeDetails.isApplied) {
                setPromotions(promotions)
                if (it.promoCodeDetails.message == null) {
                    clearPromo()
                } else {
                    applyPromo(it.promoCodeDetails.message!!, it.price)
                }
            } else {
                // When it is not applied, the error message is shown and the promo button, applied
                // code and separator are all hidden.
                showPromoError(it.promoCodeDetails.message)
                binding.promoCodeBtn.hideRoot()
                binding.appliedPromoCode.hideRoot()
                binding.separator.gone()
            }
            bindCommuterPackage(it.isCommuterPackageApplied)
            // Here the switch follows the payload's commuter package flag, unlike the initial
            // bind.
            binding.loadingSwitch.updateChecked(it.isCommuterPackageApplied)
            updateSummary(it.price.amount, it.isPackageCrossSellFlagEnabled)
        }
    }

    override fun invoke(p1: BookingDetailsPayload) {
        onPromoStateChanged(p1)
    }
}
