package app.dispatch

import app.analytics.events.ActionBookTripEvent
import app.analytics.events.ActionPullUpBookingDetailsEvent
import app.analytics.events.ActionSelectBusinessTrip
import app.analytics.events.ActionSelectCityEvent2
import app.analytics.events.ActionSelectCountryEvent
import app.analytics.events.ActionSelectSuggestion
import app.analytics.events.ActionSelectTravelSearchDateEvent
import app.analytics.events.AddPassengerAction
import app.analytics.events.BookingConfigurationsFailedStatus
import app.analytics.events.BookingConfigurationsLoadedStatus
import app.analytics.events.BookingDetailsCancellationPolicyAction
import app.analytics.events.CallOperatorAction
import app.analytics.events.LastRideScreen
import app.analytics.events.LocationAccessStatus
import app.analytics.events.OpenPackagesAction
import app.analytics.events.OpenMiroNoSectionAction
import app.analytics.events.OpenYourTripsAction
import app.analytics.events.PassengerDetailsAddedStatus
import app.analytics.events.MinoVioChoosePaymentScreen
import app.analytics.events.MinoVioConfirmAction
import app.analytics.events.ReferralCodeValidStatus
import app.analytics.events.ScanQrCodeScreen
import app.analytics.events.ScreenTripDetailsEvent
import app.analytics.events.SearchResultsScreen
import app.analytics.events.SeatSelectionLoadErrorStatus
import app.analytics.events.SignInAction
import app.analytics.events.StatusAddPasswordSuccessEvent
import app.analytics.events.StatusCancellationEvent
import app.analytics.events.StatusRegistrationEvent
import app.analytics.events.StatusSeatNotAvailableError
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookRideEvent
import app.analytics.events.ToggleSortingAction
import app.analytics.events.TravelScreenBookingConfirmationEvent
import app.analytics.events.ViewDrInfoPrebookingAction

// Each method here runs the default handler on an incoming event and, unless it claims the event,
// forwards that event to the registered listeners in a fixed order.
object EventDispatcher :
    ServerCallbacks,
    TalreTraReducer,
    ClientCallbacks,
    TalreTraState,
    ConfirmDeleteAccountResult {

    /**
     * Each listener slot holds at most one target; null slots are skipped by the safe calls, so
     * dispatch works with any subset registered. Because this is an object, these slots are shared
     * by every caller in the process.
     */
    private var primaryListener: ServerCallbacks? = null
    private var secondaryListener: TalreTraReducer? = null
    private var tertiaryListener: ClientCallbacks? = null
    private var quaternaryListener: ConfirmDeleteAccountResult? = null
    /**
     * Read only by onStatusSuccessfullyBookRetailTripEvent; every other event skips this slot even
     * when it is set.
     */
    private var quinaryListener: TalreTraState? = null
    /**
     * Assigned nowhere in this object, so any dispatch method called before it is set throws
     * UninitializedPropertyAccessException rather than silently forwarding. Returning true means
     * the event is consumed and no listener sees it.
     */
    private lateinit var defaultHandler: (Any) -> Boolean

    /**
     * Methods without a parameter pass the event's singleton object to the default handler, so the
     * handler can match by identity without a new instance per call.
     */
    override fun onSignInAction() {
        if (defaultHandler(SignInAction)) return
        secondaryListener?.onSignInAction()
        primaryListener?.onSignInAction()
        tertiaryListener?.onSignInAction()
    }

    /**
     * Standard three-listener order: secondary, primary, tertiary.
     */
    override fun onToggleSortingAction() {
        if (defaultHandler(ToggleSortingAction)) return
        secondaryListener?.onToggleSortingAction()
        primaryListener?.onToggleSortingAction()
        tertiaryListener?.onToggleSortingAction()
    }

    /**
     * Primary is called before secondary, and tertiary is not called at all.
     */
    override fun onLocationAccessStatus(event: LocationAccessStatus) {
        if (defaultHandler(event)) return
        primaryListener?.onLocationAccessStatus(event)
        secondaryListener?.onLocationAccessStatus(event)
    }

    /**
     * Only secondary and primary are notified; tertiary is not.
     */
    override fun onOpenPackagesAction() {
        if (defaultHandler(OpenPackagesAction)) return
        secondaryListener?.onOpenPackagesAction()
        primaryListener?.onOpenPackagesAction()
    }

    /**
     * Quaternary sits between primary and tertiary, so the delete-account listener sees trip
     * details before the client callbacks do.
     */
    override fun onScreenTripDetailsEvent(event: ScreenTripDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onScreenTripDetailsEvent(event)
        primaryListener?.onScreenTripDetailsEvent(event)
        quaternaryListener?.onScreenTripDetailsEvent(event)
        tertiaryListener?.onScreenTripDetailsEvent(event)
    }

    override fun onActionBookTripEvent(event: ActionBookTripEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionBookTripEvent(event)
        primaryListener?.onActionBookTripEvent(event)
        tertiaryListener?.onActionBookTripEvent(event)
    }

    override fun onOpenMiroNoSectionAction() {
        if (defaultHandler(OpenMiroNoSectionAction)) return
        secondaryListener?.onOpenMiroNoSectionAction()
        primaryListener?.onOpenMiroNoSectionAction()
        tertiaryListener?.onOpenMiroNoSectionAction()
    }

    /**
     * The only dispatch that reaches all five slots except tertiary. The order here is primary,
     * quaternary, quinary and secondary last, unlike most methods where secondary goes first;
     * reordering changes which listener observes the event before the others.
     */
    override fun onStatusSuccessfullyBookRetailTripEvent(event: StatusSuccessfullyBookRetailTripEvent) {
        if (defaultHandler(event)) return
        primaryListener?.onStatusSuccessfullyBookRetailTripEvent(event)
        quaternaryListener?.onStatusSuccessfullyBookRetailTripEvent(event)
        quinaryListener?.onStatusSuccessfullyBookRetailTripEvent(event)
        secondaryListener?.onStatusSuccessfullyBookRetailTripEvent(event)
    }

    /**
     * Same four-listener order as trip details: secondary, primary, quaternary, tertiary.
     */
    override fun onTravelScreenBookingConfirmationEvent(event: TravelScreenBookingConfirmationEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onTravelScreenBookingConfirmationEvent(event)
        primaryListener?.onTravelScreenBookingConfirmationEvent(event)
        quaternaryListener?.onTravelScreenBookingConfirmationEvent(event)
        tertiaryListener?.onTravelScreenBookingConfirmationEvent(event)
    }

    override fun onSeatSelectionLoadErrorStatus() {
        if (defaultHandler(SeatSelectionLoadErrorStatus)) return
        secondaryListener?.onSeatSelectionLoadErrorStatus()
        primaryListener?.onSeatSelectionLoadErrorStatus()
        tertiaryListener?.onSeatSelectionLoadErrorStatus()
    }

    override fun onPassengerDetailsAddedStatus(event: PassengerDetailsAddedStatus) {
        if (defaultHandler(event)) return
        secondaryListener?.onPassengerDetailsAddedStatus(event)
        primaryListener?.onPassengerDetailsAddedStatus(event)
        tertiaryListener?.onPassengerDetailsAddedStatus(event)
    }

    /**
     * Secondary does not receive this event; only primary and then tertiary do.
     */
    override fun onActionSelectBusinessTrip(event: ActionSelectBusinessTrip) {
        if (defaultHandler(event)) return
        primaryListener?.onActionSelectBusinessTrip(event)
        tertiaryListener?.onActionSelectBusinessTrip(event)
    }

    /**
     * Same routing as the business-trip selection: primary, then tertiary, with secondary skipped.
     */
    override fun onLastRideScreen() {
        if (defaultHandler(LastRideScreen)) return
        primaryListener?.onLastRideScreen()
        tertiaryListener?.onLastRideScreen()
    }

    override fun onStatusSeatNotAvailableError(event: StatusSeatNotAvailableError) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSeatNotAvailableError(event)
        primaryListener?.onStatusSeatNotAvailableError(event)
        tertiaryListener?.onStatusSeatNotAvailableError(event)
    }

    override fun onAddPassengerAction() {
        if (defaultHandler(AddPassengerAction)) return
        secondaryListener?.onAddPassengerAction()
        primaryListener?.onAddPassengerAction()
        tertiaryListener?.onAddPassengerAction()
    }

    override fun onCallOperatorAction() {
        if (defaultHandler(CallOperatorAction)) return
        secondaryListener?.onCallOperatorAction()
        primaryListener?.onCallOperatorAction()
        tertiaryListener?.onCallOperatorAction()
    }

    override fun onBookingConfigurationsFailedStatus() {
        if (defaultHandler(BookingConfigurationsFailedStatus)) return
        secondaryListener?.onBookingConfigurationsFailedStatus()
        primaryListener?.onBookingConfigurationsFailedStatus()
        tertiaryListener?.onBookingConfigurationsFailedStatus()
    }

    /**
     * Only secondary and primary are notified.
     */
    override fun onActionPullUpBookingDetailsEvent(event: ActionPullUpBookingDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionPullUpBookingDetailsEvent(event)
        primaryListener?.onActionPullUpBookingDetailsEvent(event)
    }

    /**
     * Only secondary and primary are notified.
     */
    override fun onScanQrCodeScreen() {
        if (defaultHandler(ScanQrCodeScreen)) return
        secondaryListener?.onScanQrCodeScreen()
        primaryListener?.onScanQrCodeScreen()
    }

    /**
     * Same four-listener order as trip details; quinary is not notified of ride bookings, unlike
     * retail bookings.
     */
    override fun onStatusSuccessfullyBookRideEvent(event: StatusSuccessfullyBookRideEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSuccessfullyBookRideEvent(event)
        primaryListener?.onStatusSuccessfullyBookRideEvent(event)
        quaternaryListener?.onStatusSuccessfullyBookRideEvent(event)
        tertiaryListener?.onStatusSuccessfullyBookRideEvent(event)
    }

    /**
     * Only secondary and primary are notified.
     */
    override fun onActionSelectSuggestion(event: ActionSelectSuggestion) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectSuggestion(event)
        primaryListener?.onActionSelectSuggestion(event)
    }

    override fun onStatusRegistrationEvent(event: StatusRegistrationEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusRegistrationEvent(event)
        primaryListener?.onStatusRegistrationEvent(event)
        tertiaryListener?.onStatusRegistrationEvent(event)
    }

    /**
     * The default handler receives the nested cancellation-success object, not the enclosing
     * StatusCancellationEvent, so a handler matching only the outer type must account for its
     * nested members.
     */
    override fun onScreenCancellationSuccessEvent() {
        if (defaultHandler(StatusCancellationEvent.ScreenCancellationSuccessEvent)) return
        secondaryListener?.onScreenCancellationSuccessEvent()
        primaryListener?.onScreenCancellationSuccessEvent()
        tertiaryListener?.onScreenCancellationSuccessEvent()
    }

    override fun onBookingConfigurationsLoadedStatus(event: BookingConfigurationsLoadedStatus) {
        if (defaultHandler(event)) return
        secondaryListener?.onBookingConfigurationsLoadedStatus(event)
        primaryListener?.onBookingConfigurationsLoadedStatus(event)
        tertiaryListener?.onBookingConfigurationsLoadedStatus(event)
    }

    override fun onMinoVioChoosePaymentScreen() {
        if (defaultHandler(MinoVioChoosePaymentScreen)) return
        secondaryListener?.onMinoVioChoosePaymentScreen()
        primaryListener?.onMinoVioChoosePaymentScreen()
        tertiaryListener?.onMinoVioChoosePaymentScreen()
    }

    /**
     * Primary runs before secondary, and only these two receive it.
     */
    override fun onOpenYourTripsAction() {
        if (defaultHandler(OpenYourTripsAction)) return
        primaryListener?.onOpenYourTripsAction()
        secondaryListener?.onOpenYourTripsAction()
    }

    override fun onBookingDetailsCancellationPolicyAction() {
        if (defaultHandler(BookingDetailsCancellationPolicyAction)) return
        secondaryListener?.onBookingDetailsCancellationPolicyAction()
        primaryListener?.onBookingDetailsCancellationPolicyAction()
        tertiaryListener?.onBookingDetailsCancellationPolicyAction()
    }

    override fun onStatusAddPasswordSuccessEvent(event: StatusAddPasswordSuccessEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusAddPasswordSuccessEvent(event)
        primaryListener?.onStatusAddPasswordSuccessEvent(event)
        tertiaryListener?.onStatusAddPasswordSuccessEvent(event)
    }

    override fun onMinoVioConfirmAction(event: MinoVioConfirmAction) {
        if (defaultHandler(event)) return
        secondaryListener?.onMinoVioConfirmAction(event)
        primaryListener?.onMinoVioConfirmAction(event)
        tertiaryListener?.onMinoVioConfirmAction(event)
    }

    /**
     * Secondary is skipped; primary then tertiary.
     */
    override fun onReferralCodeValidStatus() {
        if (defaultHandler(ReferralCodeValidStatus)) return
        primaryListener?.onReferralCodeValidStatus()
        tertiaryListener?.onReferralCodeValidStatus()
    }

    override fun onActionSelectCityEvent2(event: ActionSelectCityEvent2) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectCityEvent2(event)
        primaryListener?.onActionSelectCityEvent2(event)
        tertiaryListener?.onActionSelectCityEvent2(event)
    }

    /**
     * Secondary never receives this event, and tertiary is called before primary, the reverse of
     * the usual order.
     */
    override fun onActionSelectTravelSearchDateEvent(event: ActionSelectTravelSearchDateEvent) {
        if (defaultHandler(event)) return
        tertiaryListener?.onActionSelectTravelSearchDateEvent(event)
        primaryListener?.onActionSelectTravelSearchDateEvent(event)
    }

    /**
     * Same four-listener order as trip details.
     */
    override fun onSearchResultsScreen() {
        if (defaultHandler(SearchResultsScreen)) return
        secondaryListener?.onSearchResultsScreen()
        primaryListener?.onSearchResultsScreen()
        quaternaryListener?.onSearchResultsScreen()
        tertiaryListener?.onSearchResultsScreen()
    }

    /**
     * Tertiary runs between secondary and primary here, so primary is last rather than second.
     */
    override fun onActionSelectCountryEvent(event: ActionSelectCountryEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectCountryEvent(event)
        tertiaryListener?.onActionSelectCountryEvent(event)
        primaryListener?.onActionSelectCountryEvent(event)
    }

    override fun onViewDrInfoPrebookingAction() {
        if (defaultHandler(ViewDrInfoPrebookingAction)) return
        secondaryListener?.onViewDrInfoPrebookingAction()
        primaryListener?.onViewDrInfoPrebookingAction()
        tertiaryListener?.onViewDrInfoPrebookingAction()
    }
}
