package app.dispatch

import app.analytics.AnalyticsLogger
import app.analytics.NamedItem
import app.analytics.events.ActionCallCaptainEvent
import app.analytics.events.ActionChangePaymentEvent
import app.analytics.events.ActionChangePhoneCodeEvent
import app.analytics.events.ActionChooseAnotherTiming
import app.analytics.events.ActionConfirmLocationOnMap
import app.analytics.events.ActionCopyDetailsToggleEvent
import app.analytics.events.ActionEditSeatSelectionEvent
import app.analytics.events.ActionMinoVioChooseDate
import app.analytics.events.ActionProceedSeatSelectionEvent
import app.analytics.events.ActionSearchStartEvent
import app.analytics.events.ActionSelectTravelSuggestion
import app.analytics.events.ActionTripUpdateOK
import app.analytics.events.ActionUpdateSeatsEvent
import app.analytics.events.AddCreditButtonAction
import app.analytics.events.BookReturnRideAction
import app.analytics.events.CitySearchStartAction
import app.analytics.events.ClickDrInfoBannerAction
import app.analytics.events.DeactivationProgressScreen
import app.analytics.events.DeselectOperatorAction
import app.analytics.events.FacebookSubscribeEvent
import app.analytics.events.IncorrectSearchEvent
import app.analytics.events.LandingScreen
import app.analytics.events.MissedRescheduleAction
import app.analytics.events.PassengerGovernmentIdClickedAction
import app.analytics.events.MinoVioUncoveredAreaScreen
import app.analytics.events.ReferralButtonClickedAction
import app.analytics.events.ReservePrivateFleetAction
import app.analytics.events.ReservationsLoadedStatus
import app.analytics.events.ScreenConfirmCancellationEvent
import app.analytics.events.ScreenSelectCity
import app.analytics.events.SideMenuBusinessTripsAction
import app.analytics.events.StatusLastSeenLabelLoaded
import app.analytics.events.StatusVerifyPhoneErrorEvent
import app.analytics.events.WithdrawConsentCancelAction
import app.analytics.events2.ActionAllLinesViewAllSelect
import app.analytics.events2.ActionUnknownEvent

// Forwards each analytics event to the registered listeners in a fixed order,
// unless the default handler has already consumed it.
class EventDispatcher :
  ServerCallbacks,
  TalreTraReducer,
  ConfirmDeleteAccountResult,
  TalreTraState,
  ClientCallbacks {
  /**
   * Order differs per event: here the primary listener is called last, after secondary and
   * tertiary. Keep each method's order as it stands when editing, since listeners may depend on
   * seeing an event before or after another one.
   */
  override fun onScreenSelectCity(event: ScreenSelectCity) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onScreenSelectCity(event)
    tertiaryListener?.onScreenSelectCity(event)
    primaryListener?.onScreenSelectCity(event)
  }

  /**
   * Object events with no payload pass their singleton to the default handler, so it can still
   * tell them apart by type.
   */
  override fun onMissedRescheduleAction() {
    if (defaultHandler(MissedRescheduleAction)) {
      return
    }
    primaryListener?.onMissedRescheduleAction()
    secondaryListener?.onMissedRescheduleAction()
    tertiaryListener?.onMissedRescheduleAction()
  }

  /**
   * Secondary runs first, then primary, then tertiary. If one listener throws, the ones after it
   * are not called for this event.
   */
  override fun onMinoVioUncoveredAreaScreen() {
    if (defaultHandler(MinoVioUncoveredAreaScreen)) {
      return
    }
    secondaryListener?.onMinoVioUncoveredAreaScreen()
    primaryListener?.onMinoVioUncoveredAreaScreen()
    tertiaryListener?.onMinoVioUncoveredAreaScreen()
  }

  /**
   * The tertiary listener is not notified of this event.
   */
  override fun onActionCallCaptain(event: ActionCallCaptainEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionCallCaptain(event)
    primaryListener?.onActionCallCaptain(event)
  }

  override fun onActionChangePhoneCode(event: ActionChangePhoneCodeEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionChangePhoneCode(event)
    primaryListener?.onActionChangePhoneCode(event)
  }

  override fun onClickDrInfoBanner() {
    if (defaultHandler(ClickDrInfoBannerAction)) {
      return
    }
    secondaryListener?.onClickDrInfoBanner()
    primaryListener?.onClickDrInfoBanner()
    tertiaryListener?.onClickDrInfoBanner()
  }

  override fun onActionAllLinesViewAllSelect(event: ActionAllLinesViewAllSelect) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionAllLinesViewAllSelect(event)
    primaryListener?.onActionAllLinesViewAllSelect(event)
    tertiaryListener?.onActionAllLinesViewAllSelect(event)
  }

  override fun onActionProceedSeatSelection(event: ActionProceedSeatSelectionEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionProceedSeatSelection(event)
    primaryListener?.onActionProceedSeatSelection(event)
    tertiaryListener?.onActionProceedSeatSelection(event)
  }

  override fun onActionCopyDetailsToggle(event: ActionCopyDetailsToggleEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionCopyDetailsToggle(event)
    primaryListener?.onActionCopyDetailsToggle(event)
    tertiaryListener?.onActionCopyDetailsToggle(event)
  }

  /**
   * The secondary listener is not notified of this event.
   */
  override fun onSideMenuBusinessTrips() {
    if (defaultHandler(SideMenuBusinessTripsAction)) {
      return
    }
    primaryListener?.onSideMenuBusinessTrips()
    tertiaryListener?.onSideMenuBusinessTrips()
  }

  /**
   * The tertiary listener is not notified of this event.
   */
  override fun onLandingScreen() {
    if (defaultHandler(LandingScreen)) {
      return
    }
    secondaryListener?.onLandingScreen()
    primaryListener?.onLandingScreen()
  }

  /**
   * Only the primary listener receives this event.
   */
  override fun onActionConfirmLocationOnMap(event: ActionConfirmLocationOnMap) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionConfirmLocationOnMap(event)
  }

  override fun onActionChooseAnotherTiming(event: ActionChooseAnotherTiming) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionChooseAnotherTiming(event)
    primaryListener?.onActionChooseAnotherTiming(event)
    tertiaryListener?.onActionChooseAnotherTiming(event)
  }

  /**
   * Primary runs first here, then secondary and tertiary.
   */
  override fun onActionTripUpdateOK(event: ActionTripUpdateOK) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionTripUpdateOK(event)
    secondaryListener?.onActionTripUpdateOK(event)
    tertiaryListener?.onActionTripUpdateOK(event)
  }

  override fun onWithdrawConsentCancel() {
    if (defaultHandler(WithdrawConsentCancelAction)) {
      return
    }
    secondaryListener?.onWithdrawConsentCancel()
    primaryListener?.onWithdrawConsentCancel()
    tertiaryListener?.onWithdrawConsentCancel()
  }

  override fun onScreenConfirmCancellation(event: ScreenConfirmCancellationEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onScreenConfirmCancellation(event)
    primaryListener?.onScreenConfirmCancellation(event)
    tertiaryListener?.onScreenConfirmCancellation(event)
  }

  /**
   * The tertiary listener is not notified of this event.
   */
  override fun onBookReturnRide() {
    if (defaultHandler(BookReturnRideAction)) {
      return
    }
    secondaryListener?.onBookReturnRide()
    primaryListener?.onBookReturnRide()
  }

  /**
   * Primary runs before secondary; the tertiary listener is not called.
   */
  override fun onActionSelectTravelSuggestion(event: ActionSelectTravelSuggestion) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionSelectTravelSuggestion(event)
    secondaryListener?.onActionSelectTravelSuggestion(event)
  }

  /**
   * Delivered to the fourth listener alone; the primary, secondary and tertiary listeners never
   * see it.
   */
  override fun onFacebookSubscribe(event: FacebookSubscribeEvent) {
    if (defaultHandler(event)) {
      return
    }
    fourthListener?.onFacebookSubscribe(event)
  }

  override fun onIncorrectSearch(event: IncorrectSearchEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onIncorrectSearch(event)
    primaryListener?.onIncorrectSearch(event)
    tertiaryListener?.onIncorrectSearch(event)
  }

  override fun onActionUnknownEvent() {
    if (defaultHandler(ActionUnknownEvent)) {
      return
    }
    secondaryListener?.onActionUnknownEvent()
    primaryListener?.onActionUnknownEvent()
    tertiaryListener?.onActionUnknownEvent()
  }

  override fun onStatusLastSeenLabelLoaded(event: StatusLastSeenLabelLoaded) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onStatusLastSeenLabelLoaded(event)
    primaryListener?.onStatusLastSeenLabelLoaded(event)
    tertiaryListener?.onStatusLastSeenLabelLoaded(event)
  }

  override fun onActionUpdateSeats(event: ActionUpdateSeatsEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionUpdateSeats(event)
    primaryListener?.onActionUpdateSeats(event)
    tertiaryListener?.onActionUpdateSeats(event)
  }

  /**
   * Primary runs before secondary; the tertiary listener is not called.
   */
  override fun onAddCreditButton() {
    if (defaultHandler(AddCreditButtonAction)) {
      return
    }
    primaryListener?.onAddCreditButton()
    secondaryListener?.onAddCreditButton()
  }

  /**
   * Primary runs before secondary; the tertiary listener is not called.
   */
  override fun onActionSearchStart(event: ActionSearchStartEvent) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionSearchStart(event)
    secondaryListener?.onActionSearchStart(event)
  }

  /**
   * Only the primary listener receives this event.
   */
  override fun onReservationsLoaded(event: ReservationsLoadedStatus) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onReservationsLoaded(event)
  }

  override fun onActionMinoVioChooseDate(event: ActionMinoVioChooseDate) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionMinoVioChooseDate(event)
    primaryListener?.onActionMinoVioChooseDate(event)
    tertiaryListener?.onActionMinoVioChooseDate(event)
  }

  override fun onActionEditSeatSelection(event: ActionEditSeatSelectionEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionEditSeatSelection(event)
    primaryListener?.onActionEditSeatSelection(event)
    tertiaryListener?.onActionEditSeatSelection(event)
  }

  override fun onDeactivationProgressScreen() {
    if (defaultHandler(DeactivationProgressScreen)) {
      return
    }
    secondaryListener?.onDeactivationProgressScreen()
    primaryListener?.onDeactivationProgressScreen()
    tertiaryListener?.onDeactivationProgressScreen()
  }

  override fun onPassengerGovernmentIdClicked(event: PassengerGovernmentIdClickedAction) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onPassengerGovernmentIdClicked(event)
    primaryListener?.onPassengerGovernmentIdClicked(event)
    tertiaryListener?.onPassengerGovernmentIdClicked(event)
  }

  /**
   * The tertiary listener runs before the primary one here, and the secondary listener is not
   * called.
   */
  override fun onReferralButtonClicked() {
    if (defaultHandler(ReferralButtonClickedAction)) {
      return
    }
    tertiaryListener?.onReferralButtonClicked()
    primaryListener?.onReferralButtonClicked()
  }

  /**
   * The primary listener is not notified of this event; secondary runs before tertiary.
   */
  override fun onStatusVerifyPhoneError(event: StatusVerifyPhoneErrorEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onStatusVerifyPhoneError(event)
    tertiaryListener?.onStatusVerifyPhoneError(event)
  }

  /**
   * Only the primary listener receives this event.
   */
  override fun onReservePrivateFleet() {
    if (defaultHandler(ReservePrivateFleetAction)) {
      return
    }
    primaryListener?.onReservePrivateFleet()
  }

  /**
   * Primary runs last here, after tertiary, unlike most events where primary runs second.
   */
  override fun onCitySearchStart() {
    if (defaultHandler(CitySearchStartAction)) {
      return
    }
    secondaryListener?.onCitySearchStart()
    tertiaryListener?.onCitySearchStart()
    primaryListener?.onCitySearchStart()
  }

  override fun onDeselectOperator() {
    if (defaultHandler(DeselectOperatorAction)) {
      return
    }
    secondaryListener?.onDeselectOperator()
    primaryListener?.onDeselectOperator()
    tertiaryListener?.onDeselectOperator()
  }

  override fun onActionChangePayment(event: ActionChangePaymentEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionChangePayment(event)
    primaryListener?.onActionChangePayment(event)
    tertiaryListener?.onActionChangePayment(event)
  }

  /**
   * Logging is not supported here: any caller going through the logger interface gets
   * UnsupportedOperationException, so events must arrive through the typed on* methods instead.
   */
  override fun logEvent(event: NamedItem, params: AnalyticsLogger.EventParams) {
    throw UnsupportedOperationException()
  }

  companion object {
    /**
     * Set before any dispatch method runs; as a lateinit property, reading it unset throws
     * UninitializedPropertyAccessException, so every on* call fails until it is assigned. A true
     * result means the event is consumed and no listener sees it.
     */
    private lateinit var defaultHandler: Function1<Any, Boolean>

    /**
     * All listeners live in the companion object, so every EventDispatcher instance shares them;
     * registering through one instance changes delivery for all. A null slot is skipped silently
     * by the safe calls.
     */
    private var primaryListener: ServerCallbacks? = null

    private var secondaryListener: TalreTraReducer? = null

    private var tertiaryListener: ConfirmDeleteAccountResult? = null

    /**
     * Only onFacebookSubscribe delivers to this slot; every other event skips it.
     */
    private var fourthListener: TalreTraState? = null

    /**
     * No dispatch method in this class reads this slot, so setting it has no effect on delivery.
     */
    private var fifthListener: ClientCallbacks? = null

  }

}
