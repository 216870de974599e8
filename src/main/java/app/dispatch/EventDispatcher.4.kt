package app.dispatch

import app.analytics.events.ActionBookTravelRideReadyEvent
import app.analytics.events.ActionConfirmCancellation
import app.analytics.events.ActionConfirmRescheduleTrip
import app.analytics.events.ActionMapToggleEvent
import app.analytics.events.ActionOpenPassengerDetailsEvent
import app.analytics.events.ActionPassengerGovernmentIdSelected
import app.analytics.events.ActionSelectTime
import app.analytics.events.ActionTimeSelectorAppearEvent
import app.analytics.events.ActionTripUpdateCancelBooking
import app.analytics.events.ChangePackagePaymentAction
import app.analytics.events.ChooseDropoffStationAction
import app.analytics.events.CloseToggleNudgeAction
import app.analytics.events.DataSearchResultsEvent
import app.analytics.events.DeletePopupScreen
import app.analytics.events.LocationDisabledScreen
import app.analytics.events.MpesaPhoneNumberScreen
import app.analytics.events.OpenSideMenuAction
import app.analytics.events.PhoneCodeScreen
import app.analytics.events.MinoVioAnotherLocationAction
import app.analytics.events.ProceedPassengerDetailsAction
import app.analytics.events.ReserveNowAction
import app.analytics.events.RequestRideSubmittedSuccessfully
import app.analytics.events.ScreenAlternateTrips
import app.analytics.events.ScreenSelectCity2
import app.analytics.events.ScreenWallet
import app.analytics.events.SeatsUnavailableStatus
import app.analytics.events.SelectCreditAmountScreen
import app.analytics.events.SelectCrossSellPackageButtonAction
import app.analytics.events.SelectDepartureWindowAction
import app.analytics.events.ShiftReservationScreen
import app.analytics.events.StatusBookingConfigurationsFailureEvent
import app.analytics.events.StatusCancellationEvent
import app.analytics.events.StatusSelectHomeTimeIntentSuccessfully
import app.analytics.events.StatusSignInErrorEvent
import app.analytics.events.StatusSuccessfullyChangeLanguageEvent
import app.analytics.events.ToggleBookingMapAction
import app.analytics.events2.ActionAllLinesChooseLine

// Each event goes to the default handler first; only if it does not consume the event
// is it forwarded to the registered listeners.
object EventDispatcher : ServerCallbacks, EventTracker, AppComponent, StatusCallbacks, ClientCallbacks {

    /**
     * Each listener slot is optional. A null slot is skipped by the safe call, so an event still
     * reaches whichever listeners are set, and an event with no listeners set is simply dropped
     * after the default handler.
     */
    internal var primaryListener: ServerCallbacks? = null
    internal var secondaryListener: EventTracker? = null
    internal var tertiaryListener: AppComponent? = null
    internal var fifthListener: ClientCallbacks? = null
    /**
     * Every dispatch method calls this first, so calling any of them before it is assigned throws
     * UninitializedPropertyAccessException. It returns true when it has consumed the event; in
     * that case none of the listeners below are called.
     */
    private lateinit var defaultHandler: (Any) -> Boolean

    override fun onStatusBookingConfigurationsFailureEvent(event: StatusBookingConfigurationsFailureEvent) {
        // Listeners are called in order: secondary, then primary. A listener that throws stops the
        // rest, so swapping the order changes which listeners still run after a failure.
        if (defaultHandler(event)) return
        secondaryListener?.onStatusBookingConfigurationsFailureEvent(event)
        // The tertiary listener is not notified of this event.
        primaryListener?.onStatusBookingConfigurationsFailureEvent(event)
    }

    override fun onShiftReservationScreen() {
        // Callbacks without a payload pass a fixed event object to the default handler, so it can
        // recognise every event by its type, whether or not the callback carries an argument.
        if (defaultHandler(ShiftReservationScreen)) return
        primaryListener?.onShiftReservationScreen()
    }

    override fun onLocationDisabledScreen() {
        if (defaultHandler(LocationDisabledScreen)) return
        // All three listeners receive the event, in the order secondary, primary, tertiary. This
        // is the usual order when all of them are notified.
        secondaryListener?.onLocationDisabledScreen()
        primaryListener?.onLocationDisabledScreen()
        tertiaryListener?.onLocationDisabledScreen()
    }

    override fun onToggleBookingMapAction() {
        if (defaultHandler(ToggleBookingMapAction)) return
        secondaryListener?.onToggleBookingMapAction()
        primaryListener?.onToggleBookingMapAction()
        tertiaryListener?.onToggleBookingMapAction()
    }

    override fun onActionBookTravelRideReadyEvent(event: ActionBookTravelRideReadyEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionBookTravelRideReadyEvent(event)
        primaryListener?.onActionBookTravelRideReadyEvent(event)
        tertiaryListener?.onActionBookTravelRideReadyEvent(event)
    }

    override fun onActionOpenPassengerDetailsEvent(event: ActionOpenPassengerDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionOpenPassengerDetailsEvent(event)
        primaryListener?.onActionOpenPassengerDetailsEvent(event)
        tertiaryListener?.onActionOpenPassengerDetailsEvent(event)
    }

    override fun onSelectCreditAmountScreen() {
        if (defaultHandler(SelectCreditAmountScreen)) return
        // Primary runs before secondary here, the reverse of most callbacks. Keep this order if a
        // later listener depends on work the earlier one did.
        primaryListener?.onSelectCreditAmountScreen()
        secondaryListener?.onSelectCreditAmountScreen()
    }

    override fun onActionMapToggleEvent(event: ActionMapToggleEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionMapToggleEvent(event)
        primaryListener?.onActionMapToggleEvent(event)
    }

    override fun onActionConfirmCancellation(event: ActionConfirmCancellation) {
        if (defaultHandler(event)) return
        // Only the primary listener hears cancellation confirmations. Adding other listeners here
        // would make them receive events they never got before.
        primaryListener?.onActionConfirmCancellation(event)
    }

    override fun onSelectDepartureWindowAction() {
        if (defaultHandler(SelectDepartureWindowAction)) return
        secondaryListener?.onSelectDepartureWindowAction()
        primaryListener?.onSelectDepartureWindowAction()
        tertiaryListener?.onSelectDepartureWindowAction()
    }

    override fun onActionPassengerGovernmentIdSelected(event: ActionPassengerGovernmentIdSelected) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionPassengerGovernmentIdSelected(event)
        primaryListener?.onActionPassengerGovernmentIdSelected(event)
        tertiaryListener?.onActionPassengerGovernmentIdSelected(event)
    }

    override fun onMpesaPhoneNumberScreen() {
        if (defaultHandler(MpesaPhoneNumberScreen)) return
        secondaryListener?.onMpesaPhoneNumberScreen()
        primaryListener?.onMpesaPhoneNumberScreen()
        tertiaryListener?.onMpesaPhoneNumberScreen()
    }

    override fun onDeletePopupScreen() {
        if (defaultHandler(DeletePopupScreen)) return
        secondaryListener?.onDeletePopupScreen()
        primaryListener?.onDeletePopupScreen()
        tertiaryListener?.onDeletePopupScreen()
    }

    override fun onCloseToggleNudgeAction() {
        if (defaultHandler(CloseToggleNudgeAction)) return
        // Primary is notified before secondary. The tertiary listener is not called.
        primaryListener?.onCloseToggleNudgeAction()
        secondaryListener?.onCloseToggleNudgeAction()
    }

    override fun onActionTimeSelectorAppearEvent(event: ActionTimeSelectorAppearEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionTimeSelectorAppearEvent(event)
        primaryListener?.onActionTimeSelectorAppearEvent(event)
    }

    override fun onReserveNowAction() {
        if (defaultHandler(ReserveNowAction)) return
        // Only the primary listener is notified here.
        primaryListener?.onReserveNowAction()
    }

    override fun onStatusSelectHomeTimeIntentSuccessfully(event: StatusSelectHomeTimeIntentSuccessfully) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSelectHomeTimeIntentSuccessfully(event)
        primaryListener?.onStatusSelectHomeTimeIntentSuccessfully(event)
        tertiaryListener?.onStatusSelectHomeTimeIntentSuccessfully(event)
    }

    override fun onSeatsUnavailableStatus() {
        if (defaultHandler(SeatsUnavailableStatus)) return
        secondaryListener?.onSeatsUnavailableStatus()
        primaryListener?.onSeatsUnavailableStatus()
        tertiaryListener?.onSeatsUnavailableStatus()
    }

    override fun onChooseDropoffStationAction() {
        if (defaultHandler(ChooseDropoffStationAction)) return
        secondaryListener?.onChooseDropoffStationAction()
        primaryListener?.onChooseDropoffStationAction()
        tertiaryListener?.onChooseDropoffStationAction()
    }

    override fun onScreenAlternateTrips(event: ScreenAlternateTrips) {
        if (defaultHandler(event)) return
        // Primary is notified first, then secondary, then tertiary.
        primaryListener?.onScreenAlternateTrips(event)
        secondaryListener?.onScreenAlternateTrips(event)
        tertiaryListener?.onScreenAlternateTrips(event)
    }

    override fun onStatusSuccessfullyChangeLanguageEvent(event: StatusSuccessfullyChangeLanguageEvent) {
        if (defaultHandler(event)) return
        // Primary is notified before secondary for language changes.
        primaryListener?.onStatusSuccessfullyChangeLanguageEvent(event)
        secondaryListener?.onStatusSuccessfullyChangeLanguageEvent(event)
    }

    override fun onSelectCrossSellPackageButtonAction() {
        if (defaultHandler(SelectCrossSellPackageButtonAction)) return
        // The secondary listener is skipped here. Primary and then tertiary receive the event.
        primaryListener?.onSelectCrossSellPackageButtonAction()
        tertiaryListener?.onSelectCrossSellPackageButtonAction()
    }

    override fun onOpenSideMenuAction() {
        if (defaultHandler(OpenSideMenuAction)) return
        // Only the primary listener is notified here.
        primaryListener?.onOpenSideMenuAction()
    }

    override fun onActionConfirmRescheduleTrip(event: ActionConfirmRescheduleTrip) {
        if (defaultHandler(event)) return
        // Primary is notified first, then secondary, then tertiary.
        primaryListener?.onActionConfirmRescheduleTrip(event)
        secondaryListener?.onActionConfirmRescheduleTrip(event)
        tertiaryListener?.onActionConfirmRescheduleTrip(event)
    }

    override fun onScreenSelectCity2(event: ScreenSelectCity2) {
        if (defaultHandler(event)) return
        secondaryListener?.onScreenSelectCity2(event)
        primaryListener?.onScreenSelectCity2(event)
        tertiaryListener?.onScreenSelectCity2(event)
    }

    override fun onScreenBookingCannotCancelEvent() {
        // The default handler receives the nested cannot-cancel object, while listeners get the
        // argument-free callback.
        if (defaultHandler(StatusCancellationEvent.ScreenBookingCannotCancelEvent)) return
        secondaryListener?.onScreenBookingCannotCancelEvent()
        primaryListener?.onScreenBookingCannotCancelEvent()
        tertiaryListener?.onScreenBookingCannotCancelEvent()
    }

    override fun onScreenWallet(event: ScreenWallet) {
        if (defaultHandler(event)) return
        secondaryListener?.onScreenWallet(event)
        primaryListener?.onScreenWallet(event)
        tertiaryListener?.onScreenWallet(event)
    }

    override fun onActionSelectTime(event: ActionSelectTime) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectTime(event)
        // Only secondary and then primary receive time selections. Tertiary is left out.
        primaryListener?.onActionSelectTime(event)
    }

    override fun onDataSearchResultsEvent(event: DataSearchResultsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onDataSearchResultsEvent(event)
        primaryListener?.onDataSearchResultsEvent(event)
    }

    /**
     * This always throws UnsupportedOperationException instead of building params, so callers
     * reaching the dispatcher through this interface must not rely on it.
     */
    override fun newParams() = throw UnsupportedOperationException()

    override fun onActionAllLinesChooseLine(event: ActionAllLinesChooseLine) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionAllLinesChooseLine(event)
        primaryListener?.onActionAllLinesChooseLine(event)
        tertiaryListener?.onActionAllLinesChooseLine(event)
    }

    override fun onMinoVioAnotherLocationAction() {
        if (defaultHandler(MinoVioAnotherLocationAction)) return
        secondaryListener?.onMinoVioAnotherLocationAction()
        primaryListener?.onMinoVioAnotherLocationAction()
        tertiaryListener?.onMinoVioAnotherLocationAction()
    }

    override fun onActionTripUpdateCancelBooking(event: ActionTripUpdateCancelBooking) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionTripUpdateCancelBooking(event)
        primaryListener?.onActionTripUpdateCancelBooking(event)
        tertiaryListener?.onActionTripUpdateCancelBooking(event)
    }

    override fun onStatusSignInErrorEvent(event: StatusSignInErrorEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSignInErrorEvent(event)
        primaryListener?.onStatusSignInErrorEvent(event)
        tertiaryListener?.onStatusSignInErrorEvent(event)
    }

    override fun onPhoneCodeScreen() {
        if (defaultHandler(PhoneCodeScreen)) return
        secondaryListener?.onPhoneCodeScreen()
        primaryListener?.onPhoneCodeScreen()
    }

    override fun onChangePackagePaymentAction() {
        if (defaultHandler(ChangePackagePaymentAction)) return
        secondaryListener?.onChangePackagePaymentAction()
        primaryListener?.onChangePackagePaymentAction()
    }

    override fun onRequestRideSubmittedSuccessfully(event: RequestRideSubmittedSuccessfully) {
        if (defaultHandler(event)) return
        // Only the primary listener receives ride-request submissions.
        primaryListener?.onRequestRideSubmittedSuccessfully(event)
    }

    override fun onProceedPassengerDetailsAction() {
        if (defaultHandler(ProceedPassengerDetailsAction)) return
        secondaryListener?.onProceedPassengerDetailsAction()
        primaryListener?.onProceedPassengerDetailsAction()
        tertiaryListener?.onProceedPassengerDetailsAction()
    }
}
