/*
 * Home screen actions form one sealed hierarchy, so a `when` over them can be exhaustive. Steps
 * with no data are singleton objects. Steps that carry a wallet, ride, location, city id or push
 * token are classes holding that payload.
 */
package io.galvito.presentation.features.home

import app.state.Named
import app.ui.model.BookingInfoUiModel
import app.ui.model.LocationUiModel
import app.ui.model.WalletUiModel

sealed class HomeScreenIntent : Named {

    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    object OnInitialize : HomeScreenIntent()
    object OnCityChanged : HomeScreenIntent()
    object OnStartObservingOnWallet : HomeScreenIntent()
    /**
     * This is a plain class rather than a data class, so two instances holding the same pair are
     * not equal.
     */
    class OnWalletUpdated(val pair: Pair<WalletUiModel, Boolean>) : HomeScreenIntent()
    class OnActiveRideUpdated(val activeRideBooking: BookingInfoUiModel?) : HomeScreenIntent()
    data class GetCurrentChangedCity(
       val locationUiModel: LocationUiModel
    ) : HomeScreenIntent()

    data class ChangeUserCity(
      val  cityId: String
        ) : HomeScreenIntent()

    data class RegisterPushTokenIntent(
        val token: String
    ) : HomeScreenIntent()

    object GetLastUnRatedTrip : HomeScreenIntent()
    object GetTripCardStatus : HomeScreenIntent()
    abstract class GetOnboardingEnabledIntent protected constructor() : HomeScreenIntent()
    object DismissOnboardingIntent : HomeScreenIntent()
}
