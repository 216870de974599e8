package app.dispatch

import app.analytics.events.ActionAddSavedPlacesEvent
import app.analytics.events.ActionDismissEvlaVioReservationEvent
import app.analytics.events.ActionExploreSelect
import app.analytics.events.ActionLastSeenLabelClicked
import app.analytics.events.ActionScanQREnterBusCode
import app.analytics.events.ActionToggleRouteEvent
import app.analytics.events.ActionTripUpdateRescheduleEvent
import app.analytics.events.AddCardAction
import app.analytics.events.AddRideRatingPopupScreen
import app.analytics.events.CheckoutCancellationPolicyAction
import app.analytics.events.CountryListScreen
import app.analytics.events.DonateAction
import app.analytics.events.ExitBookingDetailsScreenAction
import app.analytics.events.FawryCodeScreen
import app.analytics.events.FirstSeenBusLocation
import app.analytics.events.NoRidesInFilterStatus
import app.analytics.events.OpenPromoCodesAction
import app.analytics.events.PhoneValidationErrorStatus
import app.analytics.events.MinoVioAction
import app.analytics.events.MinoVioConfirmDateAction
import app.analytics.events.PurchaseEvent
import app.analytics.events.ReturnToAlternateTripsListAction
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenBookingConfirmationEvent
import app.analytics.events.ScreenBookingSuccess
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenPackagesEvent
import app.analytics.events.ScreenSearchResultsEvent
import app.analytics.events.SeatDeselectAction
import app.analytics.events.SeatLayoutLoadFailedStatus
import app.analytics.events.StatusAddPromocodeErrorEvent
import app.analytics.events.StatusBookAlternateTripEvent
import app.analytics.events.StatusHomeSuggestionsLoaded
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent
import app.analytics.events.TravelSearchFiltersScreenOpenedEvent

// Forwards each event to the registered listeners in turn, unless the default handler consumes it.
object EventDispatcher : ServerCallbacks, TalreTraReducer, ConfirmDeleteAccountResult, TalreTraState, ClientCallbacks {

    /**
     * Each listener slot is nullable, so an unset slot is skipped by the safe call and the
     * remaining listeners still receive the event.
     */
    private var primaryListener: ServerCallbacks? = null
    private var secondaryListener: TalreTraReducer? = null
    private var tertiaryListener: ConfirmDeleteAccountResult? = null
    private var fourthListener: TalreTraState? = null
    private var fifthListener: ClientCallbacks? = null

    /**
     * Must be assigned before any event method runs; reading it earlier throws
     * UninitializedPropertyAccessException, and that throw comes before any listener gets the
     * event.
     */
    private lateinit var defaultHandler: OnEvent

    override fun onMinoVioConfirmDateAction() {
        // A true result from the default handler consumes the event, and no listener is called;
        // only false lets it through.
        if (!defaultHandler(MinoVioConfirmDateAction)) {
            secondaryListener?.onMinoVioConfirmDateAction()
            primaryListener?.onMinoVioConfirmDateAction()
            tertiaryListener?.onMinoVioConfirmDateAction()
        }
    }

    /**
     * Only the secondary and primary listeners receive this event; the tertiary listener gets no
     * callback here even though it receives many similar events.
     */
    override fun onFirstSeenBusLocation(event: FirstSeenBusLocation) {
        // The same event instance goes to the default handler and to every listener, so a mutation
        // made by one is visible to those called after it.
        if (!defaultHandler(event)) {
            secondaryListener?.onFirstSeenBusLocation(event)
            primaryListener?.onFirstSeenBusLocation(event)
        }
    }

    override fun onFawryCodeScreen() {
        if (!defaultHandler(FawryCodeScreen)) {
            secondaryListener?.onFawryCodeScreen()
            primaryListener?.onFawryCodeScreen()
        }
    }

    /**
     * This event also reaches the fifth listener, which gets only search results, autocomplete,
     * home landing, purchase, trip booking success and booking confirmation.
     */
    override fun onScreenBookingConfirmation(event: ScreenBookingConfirmationEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenBookingConfirmation(event)
            primaryListener?.onScreenBookingConfirmation(event)
            // The fifth listener is called between the primary and tertiary listeners, so a throw
            // from it stops the tertiary call.
            fifthListener?.onScreenBookingConfirmation(event)
            tertiaryListener?.onScreenBookingConfirmation(event)
        }
    }

    override fun onOpenPromoCodesAction() {
        if (!defaultHandler(OpenPromoCodesAction)) {
            secondaryListener?.onOpenPromoCodesAction()
            primaryListener?.onOpenPromoCodesAction()
            tertiaryListener?.onOpenPromoCodesAction()
        }
    }

    override fun onActionAddSavedPlaces(event: ActionAddSavedPlacesEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionAddSavedPlaces(event)
            primaryListener?.onActionAddSavedPlaces(event)
            tertiaryListener?.onActionAddSavedPlaces(event)
        }
    }

    override fun onScreenSearchResults(event: ScreenSearchResultsEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenSearchResults(event)
            primaryListener?.onScreenSearchResults(event)
            fifthListener?.onScreenSearchResults(event)
        }
    }

    override fun onScreenBookingSuccess(event: ScreenBookingSuccess) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenBookingSuccess(event)
            primaryListener?.onScreenBookingSuccess(event)
            tertiaryListener?.onScreenBookingSuccess(event)
        }
    }

    override fun onActionToggleRoute(event: ActionToggleRouteEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionToggleRoute(event)
            primaryListener?.onActionToggleRoute(event)
        }
    }

    override fun onActionLastSeenLabelClicked(event: ActionLastSeenLabelClicked) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionLastSeenLabelClicked(event)
            primaryListener?.onActionLastSeenLabelClicked(event)
        }
    }

    override fun onStatusSuccessfullyBookTravelTrip(event: StatusSuccessfullyBookTravelTripEvent) {
        if (!defaultHandler(event)) {
            // This event reaches four listeners, and here the primary listener runs first and the
            // secondary listener runs last, unlike most events. If the listeners' effects depend
            // on order, the order of these calls matters.
            primaryListener?.onStatusSuccessfullyBookTravelTrip(event)
            fifthListener?.onStatusSuccessfullyBookTravelTrip(event)
            // The fourth listener gets only two events, this one and purchases, so it sits after
            // the fifth listener in both.
            fourthListener?.onStatusSuccessfullyBookTravelTrip(event)
            secondaryListener?.onStatusSuccessfullyBookTravelTrip(event)
        }
    }

    override fun onCheckoutCancellationPolicyAction() {
        if (!defaultHandler(CheckoutCancellationPolicyAction)) {
            // Here the primary listener is called before the secondary, reversing the usual order.
            // The same reversal appears for add card, reschedule, return to alternate trips and
            // book alternate trip.
            primaryListener?.onCheckoutCancellationPolicyAction()
            secondaryListener?.onCheckoutCancellationPolicyAction()
            tertiaryListener?.onCheckoutCancellationPolicyAction()
        }
    }

    override fun onAddCardAction() {
        if (!defaultHandler(AddCardAction)) {
            primaryListener?.onAddCardAction()
            secondaryListener?.onAddCardAction()
            tertiaryListener?.onAddCardAction()
        }
    }

    override fun onMinoVioAction() {
        if (!defaultHandler(MinoVioAction)) {
            secondaryListener?.onMinoVioAction()
            primaryListener?.onMinoVioAction()
            tertiaryListener?.onMinoVioAction()
        }
    }

    override fun onAddRideRatingPopupScreen() {
        if (!defaultHandler(AddRideRatingPopupScreen)) {
            secondaryListener?.onAddRideRatingPopupScreen()
            primaryListener?.onAddRideRatingPopupScreen()
            tertiaryListener?.onAddRideRatingPopupScreen()
        }
    }

    override fun onActionScanQREnterBusCode(event: ActionScanQREnterBusCode) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionScanQREnterBusCode(event)
            primaryListener?.onActionScanQREnterBusCode(event)
        }
    }

    override fun onStatusHomeSuggestionsLoaded(event: StatusHomeSuggestionsLoaded) {
        if (!defaultHandler(event)) {
            secondaryListener?.onStatusHomeSuggestionsLoaded(event)
            primaryListener?.onStatusHomeSuggestionsLoaded(event)
        }
    }

    /**
     * If any listener throws, the listeners after it in this sequence miss the purchase, so the
     * fourth listener is the most exposed to an earlier failure.
     */
    override fun onPurchase(event: PurchaseEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onPurchase(event)
            primaryListener?.onPurchase(event)
            fifthListener?.onPurchase(event)
            fourthListener?.onPurchase(event)
        }
    }

    override fun onTravelSearchFiltersScreenOpened(event: TravelSearchFiltersScreenOpenedEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onTravelSearchFiltersScreenOpened(event)
            primaryListener?.onTravelSearchFiltersScreenOpened(event)
            tertiaryListener?.onTravelSearchFiltersScreenOpened(event)
        }
    }

    override fun onStatusAddPromocodeError(event: StatusAddPromocodeErrorEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onStatusAddPromocodeError(event)
            primaryListener?.onStatusAddPromocodeError(event)
            tertiaryListener?.onStatusAddPromocodeError(event)
        }
    }

    override fun onNoRidesInFilterStatus() {
        if (!defaultHandler(NoRidesInFilterStatus)) {
            secondaryListener?.onNoRidesInFilterStatus()
            primaryListener?.onNoRidesInFilterStatus()
            tertiaryListener?.onNoRidesInFilterStatus()
        }
    }

    override fun onActionTripUpdateReschedule(event: ActionTripUpdateRescheduleEvent) {
        if (!defaultHandler(event)) {
            primaryListener?.onActionTripUpdateReschedule(event)
            secondaryListener?.onActionTripUpdateReschedule(event)
            tertiaryListener?.onActionTripUpdateReschedule(event)
        }
    }

    override fun onScreenPackages(event: ScreenPackagesEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenPackages(event)
            primaryListener?.onScreenPackages(event)
        }
    }

    override fun onActionDismissEvlaVioReservation(event: ActionDismissEvlaVioReservationEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionDismissEvlaVioReservation(event)
            primaryListener?.onActionDismissEvlaVioReservation(event)
        }
    }

    override fun onScreenAutoComplete(event: ScreenAutoCompleteEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenAutoComplete(event)
            primaryListener?.onScreenAutoComplete(event)
            fifthListener?.onScreenAutoComplete(event)
            tertiaryListener?.onScreenAutoComplete(event)
        }
    }

    override fun onSeatDeselectAction() {
        if (!defaultHandler(SeatDeselectAction)) {
            secondaryListener?.onSeatDeselectAction()
            primaryListener?.onSeatDeselectAction()
            tertiaryListener?.onSeatDeselectAction()
        }
    }

    override fun onReturnToAlternateTripsListAction() {
        if (!defaultHandler(ReturnToAlternateTripsListAction)) {
            primaryListener?.onReturnToAlternateTripsListAction()
            secondaryListener?.onReturnToAlternateTripsListAction()
            tertiaryListener?.onReturnToAlternateTripsListAction()
        }
    }

    override fun onSeatLayoutLoadFailedStatus() {
        if (!defaultHandler(SeatLayoutLoadFailedStatus)) {
            secondaryListener?.onSeatLayoutLoadFailedStatus()
            primaryListener?.onSeatLayoutLoadFailedStatus()
            tertiaryListener?.onSeatLayoutLoadFailedStatus()
        }
    }

    override fun onPhoneValidationErrorStatus() {
        if (!defaultHandler(PhoneValidationErrorStatus)) {
            secondaryListener?.onPhoneValidationErrorStatus()
            primaryListener?.onPhoneValidationErrorStatus()
            tertiaryListener?.onPhoneValidationErrorStatus()
        }
    }

    override fun onActionExploreSelect(event: ActionExploreSelect) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionExploreSelect(event)
            primaryListener?.onActionExploreSelect(event)
        }
    }

    override fun onDonateAction() {
        if (!defaultHandler(DonateAction)) {
            secondaryListener?.onDonateAction()
            primaryListener?.onDonateAction()
        }
    }

    override fun onScreenHomeLanding(event: ScreenHomeLandingEvent) {
        if (!defaultHandler(event)) {
            // Home landing reaches the primary listener, then the fifth, then the secondary, so
            // the secondary listener sees it after the other two.
            primaryListener?.onScreenHomeLanding(event)
            fifthListener?.onScreenHomeLanding(event)
            secondaryListener?.onScreenHomeLanding(event)
            tertiaryListener?.onScreenHomeLanding(event)
        }
    }

    override fun onStatusBookAlternateTrip(event: StatusBookAlternateTripEvent) {
        if (!defaultHandler(event)) {
            primaryListener?.onStatusBookAlternateTrip(event)
            secondaryListener?.onStatusBookAlternateTrip(event)
            tertiaryListener?.onStatusBookAlternateTrip(event)
        }
    }

    override fun onExitBookingDetailsScreenAction(event: ExitBookingDetailsScreenAction) {
        if (!defaultHandler(event)) {
            secondaryListener?.onExitBookingDetailsScreenAction(event)
            primaryListener?.onExitBookingDetailsScreenAction(event)
            tertiaryListener?.onExitBookingDetailsScreenAction(event)
        }
    }

    override fun onCountryListScreen(event: CountryListScreen) {
        if (!defaultHandler(event)) {
            secondaryListener?.onCountryListScreen(event)
            // The tertiary listener runs before the primary listener only for this event; the
            // other three-listener events call tertiary last.
            tertiaryListener?.onCountryListScreen(event)
            primaryListener?.onCountryListScreen(event)
        }
    }

}
