/*
 * Renders user info into the side menu, then requests the current booking and the wallet details.
 * It stores the city's supported operation types on the activity first, because the menu setup,
 * the hiding of items and NavigationRefresher all read that field.
 */
package io.galvito.customer.features.booking.landing

import io.galvito.presentation.features.booking.landing.BookingLandingIntent
import app.ui.model.UserInfoUiModel
import app.resources.Strings

internal class ViewStateRenderer(private val activity: BookingLandingActivity) : (UserInfoUiModel) -> Unit {
    override fun invoke(userInfo: UserInfoUiModel) {
        activity.supportedOperationTypes = userInfo.city.supportedOperationTypes
        // The business trips title uses the corporate branding title and falls back to the default
        // string when any step of that chain is null.
        activity.setupSideMenu(
            activity,
            activity.binding.navView,
            activity.binding.drawerLayout,
            Strings.navigationDrawerOpen,
            Strings.navigationDrawerClose,
            userInfo.name,
            userInfo.photo,
            userInfo.wallet,
            activity.currencyFormatter,
            activity.supportedOperationTypes!!,
            activity.isMapEnabled,
            userInfo.corporateProfile?.corporate?.config?.branding?.title ?: activity.getString(Strings.sideMenuBusinessTripsTitle),
            userInfo.chatUiModel
        )
        if (userInfo.settings.menuConfig.isEnabled) {
            activity.hideOperationTypeItems(activity.binding.navView, activity.supportedOperationTypes!!)
        }
        activity.currentBooking.onNext(BookingLandingIntent.GetCurrentBooking)
        activity.getWallet.onNext(BookingLandingIntent.GetWalletDetailsIntent)
    }
}
