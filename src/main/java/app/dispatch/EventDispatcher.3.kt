package app.dispatch

import app.analytics.events.ActionChangeDirection
import app.analytics.events.ActionConfirmReservation
import app.analytics.events.ActionDeleteSavedPlace
import app.analytics.events.ActionEndSearchResultsEvent
import app.analytics.events.ActionNotificationOpenedEvent
import app.analytics.events.ActionPackagesPaymentConfirmation
import app.analytics.events.ActionPopupAppRatingCall
import app.analytics.events.ActionScreenCrossSellRecommendationEvent
import app.analytics.events.ActionSelectAlternateTrip
import app.analytics.events.ActionSelectSeatFromMapEvent
import app.analytics.events.ActionSelectTravelTripResultEvent
import app.analytics.events.ActionSelectTripResultEvent
import app.analytics.events.ActionShareFawryCode
import app.analytics.events.AddPaymentInfoEvent
import app.analytics.events.ChooseLineAction
import app.analytics.events.ClickBookingScreenMapAction
import app.analytics.events.ClickPrivacyPolicyAction
import app.analytics.events.ClickTncAction
import app.analytics.events.DrBannerUpdate
import app.analytics.events.EditMpesaNumberAction
import app.analytics.events.GrantLocationAccessAction
import app.analytics.events.PrivateRequestedSuccessStatus
import app.analytics.events.RideNotStartedBannerStatus
import app.analytics.events.ScanQrAllowCameraAction
import app.analytics.events.ScreenNormeTra
import app.analytics.events.SelectOperatorAction
import app.analytics.events.StatusAddCredit
import app.analytics.events.StatusBookTripErrorEvent
import app.analytics.events.StatusShiftReservedWithFailure
import app.analytics.events.StatusUserCityChanged
import app.analytics.events.TicketDisplayedScreen
import app.analytics.events.TripHelpChatAction
import app.analytics.events.ViewAllCrossSellPackagesAction
import app.analytics.events.ViewFareBreakdownAction
import app.analytics.events.ViewPolicyWhileCancelAction
import app.analytics.events.ViewToggleNudgeAction
import app.analytics.events2.PlatformEvent

// Every dispatch method first consults the default handler and stops if it handled the event;
// otherwise the event is forwarded to the registered listeners.
object EventDispatcher : ServerCallbacks, TalreTraReducer, ConfirmDeleteAccountResult,
  TalreTraState, ClientCallbacks {

  /**
   * Each listener slot is nullable and skipped by the safe call when null, so dispatching with
   * nothing registered does nothing beyond the default handler.
   */
  private var primaryListener: ServerCallbacks? = null
  private var secondaryListener: TalreTraReducer? = null
  private var tertiaryListener: ConfirmDeleteAccountResult? = null
  private var quaternaryListener: TalreTraState? = null
  private var quinaryListener: ClientCallbacks? = null
  /**
   * Must be assigned before any dispatch method runs; reading this lateinit property while unset
   * throws UninitializedPropertyAccessException. A true result consumes the event, and no listener
   * sees it.
   */
  private lateinit var defaultHandler: (Any) -> Boolean

  /**
   * Parameterless dispatches pass a fixed event object to the default handler. The object is
   * chosen per method and does not follow the method name, so keep each pairing as it stands when
   * editing.
   */
  override fun dispatchRequest() {
    // Listener order differs between methods. Here secondary runs before primary, and elsewhere
    // primary runs first, so a listener that depends on another's side effects must match each
    // method's order.
    if (defaultHandler(ClickBookingScreenMapAction)) return
    secondaryListener?.dispatchRequest()
    primaryListener?.dispatchRequest()
    tertiaryListener?.dispatchRequest()
  }

  override fun dispatchTick() {
    if (defaultHandler(AddPaymentInfoEvent)) return
    // Only the quaternary listener receives ticks. It is the only dispatch that reaches that slot,
    // so primary and secondary never see this event.
    quaternaryListener?.dispatchTick()
  }

  override fun dispatchRender() {
    if (defaultHandler(TicketDisplayedScreen)) return
    secondaryListener?.dispatchRender()
    primaryListener?.dispatchRender()
    tertiaryListener?.dispatchRender()
  }

  override fun dispatchConfigChange(event: ActionShareFawryCode) {
    // Events that arrive as parameters are handed unchanged both to the default handler and to
    // every listener, so a listener can observe whatever the handler did to a mutable event.
    if (defaultHandler(event)) return
    secondaryListener?.dispatchConfigChange(event)
    primaryListener?.dispatchConfigChange(event)
  }

  override fun dispatchStartup() {
    if (defaultHandler(GrantLocationAccessAction)) return
    // Startup calls the listeners in primary, secondary, tertiary order, while shutdown below runs
    // secondary before primary. Any initialisation dependency between listeners must hold in both
    // orders.
    primaryListener?.dispatchStartup()
    secondaryListener?.dispatchStartup()
    tertiaryListener?.dispatchStartup()
  }

  override fun dispatchShutdown() {
    if (defaultHandler(ScanQrAllowCameraAction)) return
    secondaryListener?.dispatchShutdown()
    // Tertiary does not receive shutdown, even though it receives startup above.
    primaryListener?.dispatchShutdown()
  }

  override fun dispatchDrag(event: StatusShiftReservedWithFailure) {
    if (defaultHandler(event)) return
    // Only primary receives drag, input and focus events, so a secondary or tertiary listener
    // registered for them is never called.
    primaryListener?.dispatchDrag(event)
  }

  override fun dispatchResize(event: StatusUserCityChanged) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchResize(event)
    primaryListener?.dispatchResize(event)
    tertiaryListener?.dispatchResize(event)
  }

  override fun dispatchInput(event: ActionChangeDirection) {
    if (defaultHandler(event)) return
    // Routed only to primary, like drag and focus.
    primaryListener?.dispatchInput(event)
  }

  override fun dispatchReport(event: StatusBookTripErrorEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchReport(event)
    primaryListener?.dispatchReport(event)
    tertiaryListener?.dispatchReport(event)
  }

  override fun dispatchSelect(event: ScreenNormeTra) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchSelect(event)
    // Secondary is skipped here and in the notice, state and connect dispatches, while tertiary
    // still runs.
    tertiaryListener?.dispatchSelect(event)
  }

  override fun dispatchPlatform() {
    if (defaultHandler(PlatformEvent)) return
    secondaryListener?.dispatchPlatform()
    primaryListener?.dispatchPlatform()
    tertiaryListener?.dispatchPlatform()
  }

  override fun dispatchUpdate() {
    if (defaultHandler(ViewFareBreakdownAction)) return
    primaryListener?.dispatchUpdate()
    secondaryListener?.dispatchUpdate()
    tertiaryListener?.dispatchUpdate()
  }

  override fun dispatchFocus(event: ActionConfirmReservation) {
    if (defaultHandler(event)) return
    // Routed only to primary, like drag and input.
    primaryListener?.dispatchFocus(event)
  }

  override fun dispatchState() {
    if (defaultHandler(ViewAllCrossSellPackagesAction)) return
    primaryListener?.dispatchState()
    // Secondary is skipped here, as in the select dispatch.
    tertiaryListener?.dispatchState()
  }

  override fun dispatchValidate() {
    if (defaultHandler(EditMpesaNumberAction)) return
    secondaryListener?.dispatchValidate()
    primaryListener?.dispatchValidate()
    tertiaryListener?.dispatchValidate()
  }

  override fun dispatchDisconnect() {
    if (defaultHandler(RideNotStartedBannerStatus)) return
    secondaryListener?.dispatchDisconnect()
    // Tertiary is left out here, as in shutdown and config change.
    primaryListener?.dispatchDisconnect()
  }

  override fun dispatchClick(event: StatusAddCredit) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchClick(event)
    // Primary runs before secondary here, and tertiary is left out, as in save and alert.
    secondaryListener?.dispatchClick(event)
  }

  override fun dispatchSave() {
    if (defaultHandler(ViewToggleNudgeAction)) return
    primaryListener?.dispatchSave()
    secondaryListener?.dispatchSave()
  }

  override fun dispatchLoad(event: ActionNotificationOpenedEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchLoad(event)
    primaryListener?.dispatchLoad(event)
  }

  override fun dispatchAlert(event: ActionPackagesPaymentConfirmation) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchAlert(event)
    secondaryListener?.dispatchAlert(event)
  }

  override fun dispatchClose(event: ActionEndSearchResultsEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchClose(event)
    primaryListener?.dispatchClose(event)
    tertiaryListener?.dispatchClose(event)
  }

  override fun dispatchFrame(event: ActionPopupAppRatingCall) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchFrame(event)
    primaryListener?.dispatchFrame(event)
    tertiaryListener?.dispatchFrame(event)
  }

  override fun dispatchNotice(event: ActionScreenCrossSellRecommendationEvent) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchNotice(event)
    // Secondary is skipped here, as in the select dispatch.
    tertiaryListener?.dispatchNotice(event)
  }

  override fun dispatchHover() {
    if (defaultHandler(PrivateRequestedSuccessStatus)) return
    secondaryListener?.dispatchHover()
    primaryListener?.dispatchHover()
    tertiaryListener?.dispatchHover()
  }

  override fun dispatchTimer(event: ActionSelectAlternateTrip) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchTimer(event)
    secondaryListener?.dispatchTimer(event)
    tertiaryListener?.dispatchTimer(event)
  }

  override fun dispatchLayout() {
    if (defaultHandler(ClickTncAction)) return
    secondaryListener?.dispatchLayout()
    primaryListener?.dispatchLayout()
    tertiaryListener?.dispatchLayout()
  }

  override fun dispatchReset() {
    if (defaultHandler(SelectOperatorAction)) return
    secondaryListener?.dispatchReset()
    primaryListener?.dispatchReset()
    tertiaryListener?.dispatchReset()
  }

  override fun dispatchStop() {
    if (defaultHandler(ClickPrivacyPolicyAction)) return
    secondaryListener?.dispatchStop()
    primaryListener?.dispatchStop()
    tertiaryListener?.dispatchStop()
  }

  override fun dispatchPlay() {
    if (defaultHandler(ChooseLineAction)) return
    // Only secondary receives play. This is the only method where primary is left out.
    secondaryListener?.dispatchPlay()
  }

  override fun dispatchPause() {
    if (defaultHandler(ViewPolicyWhileCancelAction)) return
    secondaryListener?.dispatchPause()
    primaryListener?.dispatchPause()
    tertiaryListener?.dispatchPause()
  }

  override fun dispatchConnect() {
    if (defaultHandler(TripHelpChatAction)) return
    primaryListener?.dispatchConnect()
    // Secondary is skipped here, as in the select dispatch.
    tertiaryListener?.dispatchConnect()
  }

  override fun dispatchMessage(event: ActionSelectTravelTripResultEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchMessage(event)
    primaryListener?.dispatchMessage(event)
    tertiaryListener?.dispatchMessage(event)
  }

  override fun dispatchError(event: DrBannerUpdate) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchError(event)
    // Primary, secondary, tertiary order, the same as in update and timer. Most other
    // three-listener methods start with secondary instead.
    secondaryListener?.dispatchError(event)
    tertiaryListener?.dispatchError(event)
  }

  override fun dispatchResponse(event: ActionSelectSeatFromMapEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchResponse(event)
    primaryListener?.dispatchResponse(event)
    tertiaryListener?.dispatchResponse(event)
  }

  override fun dispatchPrompt(event: ActionSelectTripResultEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchPrompt(event)
    primaryListener?.dispatchPrompt(event)
    tertiaryListener?.dispatchPrompt(event)
  }

  override fun dispatchScroll(event: ActionDeleteSavedPlace) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchScroll(event)
    primaryListener?.dispatchScroll(event)
    tertiaryListener?.dispatchScroll(event)
  }
}
