/*
 * Holds the home screen's state as one immutable value: user, city, wallet, booking, trip, widget
 * and landing-event data. A changed state is made with the data class copy.
 */
package app.home

import app.cache.current.CurrentChangedCityUiModel
import app.cache.current.UserCityChangedUiModel
import app.remoteconfig.usecase.TripCardStatus
import app.ui.model.BookingInfoUiModel
import app.ui.model.CityConfigurationsUiModel
import app.ui.model.UiModel
import app.ui.model.UserInfoUiModel
import app.ui.model.WalletUiModel
import evlator.EvlatorTripUiModel
import ui.model.WidgetUiModel

/**
 * Every parameter has a default, so the no-argument constructor gives an empty state: nulls, an
 * empty widget list and false flags, except isFreeRidesMenuItemEnabled, which starts true. The
 * nullable Boolean flags can hold null as well as true or false.
 */
data class HomeScreenViewStatePayload(
    val isTravelAggregatorRidesPaymentEnabled: Boolean = false,
    val isFreeRidesMenuItemEnabled: Boolean = true,
    val userInfoUiModel: UserInfoUiModel? = null,
    val cityConfigurationsUiModel: CityConfigurationsUiModel? = null,
    val walletUiModel: WalletUiModel? = null,
    val isWalletCached: Boolean? = null,
    val widgets: List<WidgetUiModel> = listOf(),
    val isObservingOnWalletStarted: Boolean = false,
    val unratedBookingInfoUiModel: BookingInfoUiModel? = null,
    val unratedTripInfoUiModel: EvlatorTripUiModel? = null,
    val currentBookingInfoUiModel: BookingInfoUiModel? = null,
    val tripCardStatus: TripCardStatus? = null,
    val totalRemainingMinutes: Int? = null,
    val currentCityUiModel: CurrentChangedCityUiModel? = null,
    val userCityChangedUiModel: UserCityChangedUiModel? = null,
    val isUserCityUpdated: Boolean? = null,
    val isRefreshWidgetsRequired: Boolean? = null,
    val homeScreenLandingEventData: HomeScreenLandingEventData? = null,
    val isOnboardingEnabled: Boolean? = null,
)
