/*
 * Refreshes the wallet entry in the side menu from a wallet payload, including whether the data
 * came from cache.
 */
package io.galvito.customer.features.booking.landing

import app.booking.landing.BookingLandingViewState

internal class NavigationRefresher(private val activity: BookingLandingActivity) : (BookingLandingViewState.WalletPayload) -> Unit {
    override fun invoke(payload: BookingLandingViewState.WalletPayload) {
        // Does nothing until supportedOperationTypes has been set, which ViewStateRenderer does.
        activity.supportedOperationTypes?.also {
            activity.updateWalletItem(
                activity,
                activity.binding.navView,
                activity.currencyFormatter,
                payload.wallet.wallet,
                payload.isCached,
                it
            )
        }
    }
}
