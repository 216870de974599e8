/*
 * Holds the booking landing screen's state as one immutable tree, where each field tracks one
 * separate piece of data. Each sub-state is a ViewState made of a status, a payload and an error
 * message, and it starts IDLE with no error. Every class here is a data class. To change the
 * state, copy the sub-state with new values, then copy the parent with that sub-state. Structural
 * equality lets observers compare whole states. The parent also hands a set of its sub-states to
 * the BaseViewState constructor.
 */
package app.booking.landing

import app.place.AutoCompleteUiModel
import app.state.ViewState
import app.base.BaseViewState
import app.ui.model.BookingInfoUiModel
import app.ui.model.CityConfigurationsUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.NearbyStationsUiModel
import app.ui.model.UserInfoUiModel
import app.ui.model.WalletUiModel

/**
 * Every parameter has a default, so BookingLandingViewState() builds a start state where each
 * sub-state is IDLE.
 */
data class BookingLandingViewState(
    val currentBooking: CurrentBookingViewState = CurrentBookingViewState(),
    val userInfo: UserInfoViewState = UserInfoViewState(),
    val unratedBooking: UnratedBookingViewState = UnratedBookingViewState(),
    val allLines: AllLinesViewState = AllLinesViewState(),
    val cityConfigurations: CityConfigurationsViewState = CityConfigurationsViewState(),
    val walletDetails: WalletDetailsViewState = WalletDetailsViewState(),
    val nearbyStations: GetNearbyStationsViewState = GetNearbyStationsViewState(),
    val refreshSavedPlaces: RefreshSavedPlacesViewState = RefreshSavedPlacesViewState(),
    val prepareDateSelectionViewState: PrepareDateSelectionViewState = PrepareDateSelectionViewState(),
    val updateSelectedDateViewState: UpdateSelectedDateViewState = UpdateSelectedDateViewState(),
    val featureFlagsViewState: FeatureFlagsViewState = FeatureFlagsViewState()
) : BaseViewState(
    currentBooking,
    userInfo,
    allLines,
    cityConfigurations,
    walletDetails,
    refreshSavedPlaces,
    prepareDateSelectionViewState,
    updateSelectedDateViewState,
    featureFlagsViewState
) {

    /**
     * Unlike the other sub-states, the default payload here is a non-null wrapper rather than
     * null. So even in IDLE state, payload holds a CurrentBookingOptional, and a missing booking
     * shows up as booking == null inside it.
     */
    data class CurrentBookingViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: CurrentBookingViewState.CurrentBookingOptional? = CurrentBookingViewState.CurrentBookingOptional(),
        override val errorMessage: String? = null
    ) : ViewState<CurrentBookingViewState.CurrentBookingOptional>(status, payload, errorMessage) {
        /**
         * The booking defaults to null, so CurrentBookingOptional() stands for having no booking.
         */
        data class CurrentBookingOptional(val booking: BookingInfoUiModel? = null)
    }

    data class UserInfoViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: UserInfoUiModel? = null,
        override val errorMessage: String? = null
    ) : ViewState<UserInfoUiModel>(status, payload, errorMessage)

    /**
     * Its payload defaults to null. Even when a payload exists, the booking inside it may still be
     * null.
     */
    data class UnratedBookingViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: UnratedBookingPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<UnratedBookingPayload>(status, payload, errorMessage)

    /**
     * The booking is nullable but has no default, so each caller must pass it explicitly, even
     * when it passes null.
     */
    data class UnratedBookingPayload(val booking: BookingInfoUiModel?)

    data class AllLinesViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: AllLinesPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<AllLinesPayload>(status, payload, errorMessage)

    /**
     * Both lists are typed List<Any>, so whoever reads them must cast each element to its real
     * type.
     */
    data class AllLinesPayload(val originalList: List<Any>, val filteredList: List<Any>)

    data class CityConfigurationsViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: CityConfigurationsPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<CityConfigurationsPayload>(status, payload, errorMessage)

    /**
     * Both fields are non-null, so this payload can only be built once the city configurations and
     * the user info are both available.
     */
    data class CityConfigurationsPayload(
        val cityConfigurations: CityConfigurationsUiModel,
        val userInfo: UserInfoUiModel
    )

    data class WalletDetailsViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: WalletPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<WalletPayload>(status, payload, errorMessage)

    /**
     * isCached is carried next to the wallet so readers can tell a stored wallet from a freshly
     * fetched one without a separate status.
     */
    data class WalletPayload(
        val wallet: WalletUiModel,
        val isCached: Boolean
    )

    data class GetNearbyStationsViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: BookingLandingViewState.GetNearbyStationsPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<BookingLandingViewState.GetNearbyStationsPayload>(status, payload, errorMessage)

    /**
     * Each station set is paired with the location it was centred on, so the two always travel and
     * update together.
     */
    data class GetNearbyStationsPayload(
        val nearbyStations: NearbyStationsUiModel,
        val centerLocation: LocationUiModel
    )

    data class RefreshSavedPlacesViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: RefreshSavedPlacesViewState.RefreshSavedPlacesPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<RefreshSavedPlacesViewState.RefreshSavedPlacesPayload>(status, payload, errorMessage) {
        // Both fields are required, so a refresh result always states whether saved places exist
        // and how the home and work entries should show.
        data class RefreshSavedPlacesPayload(
            val hasSavedPlaces: Boolean,
            val savedHomeAndWorkVisibility: AutoCompleteUiModel.HomeWorkVisibility
        )
    }

    data class PrepareDateSelectionViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: PrepareDateSelectionViewState.PrepareDateSelectionPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<PrepareDateSelectionViewState.PrepareDateSelectionPayload>(status, payload, errorMessage) {
        /**
         * Either date bound may be null, which means that side of the selectable range has no
         * limit.
         */
        data class PrepareDateSelectionPayload(
            val minimumDate: DateTimeUiModel?,
            val maximumDate: DateTimeUiModel?
        )
    }

    /**
     * The payload is the selected DateTimeUiModel itself, with no wrapper class around it.
     */
    data class UpdateSelectedDateViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: DateTimeUiModel? = null,
        override val errorMessage: String? = null
    ) : ViewState<DateTimeUiModel>(status, payload, errorMessage)

    data class FeatureFlagsViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: FeatureFlagsViewState.FeatureFlagsPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<FeatureFlagsViewState.FeatureFlagsPayload>(status, payload, errorMessage) {
        /**
         * All five flags are required Booleans with no defaults. Until the flags are loaded, the
         * payload is null rather than holding false values.
         */
        data class FeatureFlagsPayload(
            val isHSSEnabledAtLocationDisabled: Boolean,
            val isTimeIntentEnabled: Boolean,
            val isTravelAggregatorRidesPaymentEnabled: Boolean,
            val isFreeRidesMenuItemEnabled: Boolean,
            val isNewHomeScreenExperimentEnabled: Boolean
        )
    }
}
