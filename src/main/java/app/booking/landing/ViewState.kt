/*
 * Defines every result the booking landing screen can receive, as one sealed hierarchy of
 * ViewState values that also implement Outcome. Related results are grouped under nested sealed
 * classes for loading, stations, lines, user info and city configuration, wallet, filter and
 * booking, so a consumer can handle each group with an exhaustive when. Idle objects stand for a
 * group with no data yet, and each Error case carries the Throwable that caused it. Standalone
 * data classes cover unrated bookings, saved places, date selection and feature flags.
 */
package app.booking.landing

import app.model2.BookingInfoItem
import app.model2.CityConfigurationsItem
import app.model2.Coordinates
import app.model2.NearbyStationsItem
import app.model2.SelectableItem
import app.model2.UserInfoItem
import app.place.AutoCompleteUiModel
import app.state.Outcome
import app.ui.model.BookingInfoUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.WalletUiModel

/**
 * Because the class is sealed, every subtype is declared here, so a when over ViewState can be
 * exhaustive without an else branch.
 */
sealed class ViewState : Outcome {

    sealed class LoadState : ViewState() {
        object LoadIdle : LoadState()
        data class Error(val throwable: Throwable) : LoadState()
    }

    sealed class StationsState : ViewState() {
        object StationsIdle : StationsState()
        /**
         * Delivers the center coordinates together with the stations, so both arrive in a single
         * state.
         */
        data class Success(
            val nearbyStations: NearbyStationsItem,
            val centerLocation: Coordinates
        ) : StationsState()

        data class Error(val throwable: Throwable) : StationsState()
    }

    sealed class LinesState : ViewState() {
        data class Success(val lines: List<SelectableItem>) : LinesState()
        data class Error(val throwable: Throwable) : LinesState()
        /**
         * An empty result has its own object, so it can be matched without inspecting a Success
         * list.
         */
        object LinesEmpty : LinesState()
    }

    sealed class UserInfoState : ViewState() {
        data class UserInfoSuccess(val user: UserInfoItem) : UserInfoState()
        data class UserInfoError(val throwable: Throwable) : UserInfoState()

        /**
         * Carries the user together with the configurations, so one state supplies both.
         */
        data class CityConfigSuccess(
            val configurations: CityConfigurationsItem,
            val user: UserInfoItem
        ) : UserInfoState()

        data class CityConfigError(val throwable: Throwable) : UserInfoState()
    }

    sealed class WalletState : ViewState() {
        object WalletIdle : WalletState()
        /**
         * isCachedValue tells the consumer whether walletDetails came from a cached value.
         */
        data class Success(val walletDetails: WalletUiModel, val isCachedValue: Boolean) :
                WalletState()

        data class Error(val throwable: Throwable) : WalletState()
    }

    /**
     * The model is nullable, so consumers must handle a result that holds no booking.
     */
    data class UnRatedBookingResult(val bookingInfoUiModel: BookingInfoUiModel?) : ViewState()

    data class RefreshSavedPlacesResult(val hasSavedPlaces: Boolean,
                                        val savedHomeAndWorkVisibility: AutoCompleteUiModel.HomeWorkVisibility) : ViewState()

    sealed class FilterState : ViewState() {
        data class Success(val filterString: String) : FilterState()
    }

    sealed class BookingResult : ViewState() {
        /**
         * A Success may still hold a null booking.
         */
        data class Success(val booking: BookingInfoItem?) : BookingResult()
        data class Error(val throwable: Throwable) : BookingResult()
    }

    /**
     * Either bound may be null.
     */
    data class PrepareDateSelectionResult(
        val minimumDate: DateTimeUiModel?,
        val maximumDate: DateTimeUiModel?
    ) : ViewState()

    data class UpdateSelectedDate(val resultedDate: DateTimeUiModel) : ViewState()

    /**
     * All five flags arrive together in one result.
     */
    data class FeatureFlagsResult(val isHSSAtLocationDisabledFlag: Boolean,
                                  val isTimeIntentEnabled: Boolean,
                                  val isTravelAggregatorRidesPaymentEnabled : Boolean,
                                  val isFreeRidesMenuItemEnabled : Boolean,
                                  val isNewHomeScreenExperimentEnabled : Boolean
    ) : ViewState()

}
