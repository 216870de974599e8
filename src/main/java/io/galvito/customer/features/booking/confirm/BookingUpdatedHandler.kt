/*
 * Applies an updated booking payload to the confirm-booking screen. It first asks the activity
 * whether the current payment method can pay the new total. If it can, the activity's seats,
 * price, fare details, promo state, commuter package switch and map are refreshed in turn. If it
 * cannot, and payment methods are not still loading, a non-cancelable payment-limit sheet is
 * shown; while they are still loading, only the previously accepted price is shown again.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.BookingDetailsPayload
import app.dialog.multiaction.AlertBottomSheet
import app.ext.hideRoot
import app.resources.DrawableIds
import app.resources.Strings

internal class BookingUpdatedHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun onBookingUpdated(it: BookingDetailsPayload) {
        // Cleared before any branch, so loading ends even when the update is rejected.
        activity.isLoading = false

        val isPaymentAllowed = activity.checkPaymentEligibility(
            paymentMethod = activity.paymentMethod,
            tripPrice = it.price.totalPrice.amount,
        )
        if (isPaymentAllowed) {
            activity.seatsCount = it.seatsCount
            activity.applySeatsDetails(
                seatsCount = it.seatsCount,
            )
            // currentPrice is stored before updatePrice, so the fallback branch further down can
            // re-render the last accepted price.
            activity.currentPrice = it.price
            activity.updatePrice(activity.currentPrice)
            activity.applyFareDetails(
                price = it.price,
            )

            // When the promo can be applied, a null promoCode goes to onPromoCleared and a
            // non-null one to applyPromoDiscount against the new price.
            if (it.promoCodeDetails.canBeApplied) {
                activity.renderPromotions(activity.promotions)
                if (it.promoCodeDetails.promoCode == null) {
                    activity.onPromoCleared()
                } else {
                    activity.applyPromoDiscount(
                        promoInfo = it.promoCodeDetails.promoCode!!,
                        tripPrice = it.price,
                    )
                }
            } else {
                // When promos cannot be applied, the returned code is still stored on the
                // activity, but both promo views are hidden.
                activity.promoCode = it.promoCodeDetails.promoCode
                with(ConfirmBookingActivity.getBinding(activity)) {
                    promoCodeBtn.hideRoot()
                    appliedPromoCode.hideRoot()
                }
            }

            activity.isPackageApplied = it.isCommuterPackageApplied
            ConfirmBookingActivity.getBinding(activity).commuterPackageSwitch.isChecked = it.isCommuterPackageApplied

            // drawMap runs after the package flag and the switch have been updated on the
            // activity.
            activity.drawMap(
                tripRoutes = activity.mapDataModel,
                packageInfo = activity.commuterPackageConfig,
            )
        } else if (!activity.isPaymentMethodsLoading) {
            // The chosen payment method can't cover this price: explain why in a dialog
            val error: String? = activity.getPaymentLimitMessage(
                context = activity,
                paymentMethod = activity.paymentMethod,
                tripPrice = it.price.totalPrice.amount,
            )
            error?.let { message: String ->
                AlertBottomSheet.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setTitle(activity.getString(Strings.bookingConfirm_paymentLimitTitle))
                    .setEndIconRes(DrawableIds.ic_payment_limit)
                    .setNegativeButton(activity.getString(Strings.global_dismiss), null)
                    .build()
                    .showIn(activity.supportFragmentManager)
            }
        } else {
            // Payment methods are still loading, so the old currentPrice is rendered instead of
            // the new price.
            activity.updatePrice(activity.currentPrice)
        }
        // Reset on every path, so the next update is judged with the loading flag off.
        activity.isPaymentMethodsLoading = false
    }

}
