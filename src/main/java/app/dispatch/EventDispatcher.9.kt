package app.dispatch

import app.analytics.events.ActionChangeUserCityEvent
import app.analytics.events.ActionConfirmCancelBooking
import app.analytics.events.ActionFeedbackSubmitted
import app.analytics.events.ActionRequestMinoVioEvent
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.ActionSocialDisconnectEvent
import app.analytics.events.ActionToStationEvent
import app.analytics.events.AddPassengerDetailsTriggerAction
import app.analytics.events.AddPromocodeSuccessStatus
import app.analytics.events.BusinessLandingScreen
import app.analytics.events.ClickCardOnBusBannerAction
import app.analytics.events.ExitAddCardEvent
import app.analytics.events.ExitSeatLayoutAction
import app.analytics.events.MarketplaceScreenPassengerDetailsEvent
import app.analytics.events.NoUpcomingReservationsStatus
import app.analytics.events.OpenSeatSelectionAction
import app.analytics.events.PackagesBookingToggleAction
import app.analytics.events.PasswordScreen
import app.analytics.events.PhoneErrorStatus
import app.analytics.events.PickupStationScreen
import app.analytics.events.MinoVioChoosePaymentAction
import app.analytics.events.RemovePromoCodeAction
import app.analytics.events.ScreenFreeRidesEvent
import app.analytics.events.ScreenPackagesPaymentConfirmationEvent
import app.analytics.events.ScreenPassengerDetailsEvent
import app.analytics.events.ScreenMinoVio
import app.analytics.events.ScreenSocialConnectedAccounts
import app.analytics.events.StatusAddPasswordFailureEvent
import app.analytics.events.StatusCancellationEvent
import app.analytics.events.StatusMaxSeatSelectionErrorEvent
import app.analytics.events.VerifyOldNumberAction
import app.analytics.events.ViewRideStartedAction
import app.analytics.events.WithdrawConsentAction
import app.analytics.events.WithdrawConsentConfirmAction
import app.analytics.events2.StatusAllLinesWidgetShown
import app.analytics.events2.TravelExplorerSelectCityEvent

// Routes each analytics event to the listeners that are registered, after the default handler
// has been given the first say; when the default handler returns true the event is consumed.
object EventDispatcher : ServerCallbacks, TalreTraReducer, ConfirmDeleteAccountResult, AnalyticsListener, ClientCallbacks {

    /**
     * Null means no primary delivery; every call site uses a safe call, so an unset listener is
     * skipped silently.
     */
    @JvmStatic
    var primaryListener: ServerCallbacks? = null

    @JvmStatic
    var secondaryListener: TalreTraReducer? = null

    @JvmStatic
    var tertiaryListener: ConfirmDeleteAccountResult? = null

    /**
     * Not called by any method here, so setting it alone delivers none of these events.
     */
    @JvmStatic
    var fifthListener: ClientCallbacks? = null

    /**
     * Must be assigned before any dispatch or forward call; reading it while unset throws
     * UninitializedPropertyAccessException, since no method here checks isInitialized.
     */
    private lateinit var defaultHandler: (AnalyticsDTO) -> Boolean

    override fun dispatchWithdrawConsentConfirm() {
        val event = WithdrawConsentConfirmAction
        // A true result consumes the event: no listener below is called, so the default handler
        // can suppress delivery per event.
        if (defaultHandler(event)) return
        // Listeners run one after another on the calling thread; if one throws, those later in the
        // sequence never see the event.
        secondaryListener?.dispatchWithdrawConsentConfirm()
        // Primary follows secondary here; changing this order changes which listener observes the
        // event first.
        primaryListener?.dispatchWithdrawConsentConfirm()
        tertiaryListener?.dispatchWithdrawConsentConfirm()
    }

    override fun dispatchAddPassengerDetailsTrigger() {
        val event = AddPassengerDetailsTriggerAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchAddPassengerDetailsTrigger()
        tertiaryListener?.dispatchAddPassengerDetailsTrigger()
        // Tertiary runs before primary for this event, unlike most others where primary comes
        // second.
        primaryListener?.dispatchAddPassengerDetailsTrigger()
    }

    override fun dispatchPhoneError() {
        val event = PhoneErrorStatus
        if (defaultHandler(event)) return
        // Only the secondary listener receives this event; primary and tertiary are never called
        // for it.
        secondaryListener?.dispatchPhoneError()
    }

    override fun dispatchClickCardOnBusBanner() {
        val event = ClickCardOnBusBannerAction
        if (defaultHandler(event)) return
        // Only the primary listener receives this event.
        primaryListener?.dispatchClickCardOnBusBanner()
    }

    override fun dispatchBusinessLandingScreen() {
        val event = BusinessLandingScreen
        if (defaultHandler(event)) return
        primaryListener?.dispatchBusinessLandingScreen()
    }

    override fun dispatchNoUpcomingReservations() {
        val event = NoUpcomingReservationsStatus
        if (defaultHandler(event)) return
        primaryListener?.dispatchNoUpcomingReservations()
    }

    override fun dispatchRemovePromoCode() {
        val event = RemovePromoCodeAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchRemovePromoCode()
        primaryListener?.dispatchRemovePromoCode()
        tertiaryListener?.dispatchRemovePromoCode()
    }

    override fun dispatchVerifyOldNumber() {
        val event = VerifyOldNumberAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchVerifyOldNumber()
        // Tertiary is not called for this event, even when set.
        primaryListener?.dispatchVerifyOldNumber()
    }

    override fun dispatchAddPromocodeSuccess() {
        val event = AddPromocodeSuccessStatus
        if (defaultHandler(event)) return
        secondaryListener?.dispatchAddPromocodeSuccess()
        primaryListener?.dispatchAddPromocodeSuccess()
        tertiaryListener?.dispatchAddPromocodeSuccess()
    }

    override fun dispatchOpenSeatSelection() {
        val event = OpenSeatSelectionAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchOpenSeatSelection()
        primaryListener?.dispatchOpenSeatSelection()
        tertiaryListener?.dispatchOpenSeatSelection()
    }

    override fun dispatchPickupStationScreen() {
        val event = PickupStationScreen
        if (defaultHandler(event)) return
        secondaryListener?.dispatchPickupStationScreen()
        primaryListener?.dispatchPickupStationScreen()
        tertiaryListener?.dispatchPickupStationScreen()
    }

    override fun dispatchWithdrawConsent() {
        val event = WithdrawConsentAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchWithdrawConsent()
        primaryListener?.dispatchWithdrawConsent()
        tertiaryListener?.dispatchWithdrawConsent()
    }

    override fun dispatchMinoVioChoosePayment() {
        val event = MinoVioChoosePaymentAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchMinoVioChoosePayment()
        primaryListener?.dispatchMinoVioChoosePayment()
        tertiaryListener?.dispatchMinoVioChoosePayment()
    }

    override fun dispatchCancelConfirmationScreen() {
        // The event object is the nested ScreenCancelConfirmationEvent, not
        // StatusCancellationEvent itself.
        val event = StatusCancellationEvent.ScreenCancelConfirmationEvent
        if (defaultHandler(event)) return
        secondaryListener?.dispatchCancelConfirmationScreen()
        primaryListener?.dispatchCancelConfirmationScreen()
        tertiaryListener?.dispatchCancelConfirmationScreen()
    }

    override fun dispatchViewRideStarted() {
        val event = ViewRideStartedAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchViewRideStarted()
        // Primary is skipped for this event; only secondary and tertiary receive it.
        tertiaryListener?.dispatchViewRideStarted()
    }

    override fun dispatchExitSeatLayout() {
        val event = ExitSeatLayoutAction
        if (defaultHandler(event)) return
        secondaryListener?.dispatchExitSeatLayout()
        primaryListener?.dispatchExitSeatLayout()
        tertiaryListener?.dispatchExitSeatLayout()
    }

    override fun dispatchPasswordScreen() {
        val event = PasswordScreen
        if (defaultHandler(event)) return
        secondaryListener?.dispatchPasswordScreen()
        // Tertiary is not called for this event.
        primaryListener?.dispatchPasswordScreen()
    }

    /**
     * The same event instance is handed first to the default handler and then to each listener, so
     * any change one makes to it is seen by the rest.
     */
    override fun forwardEvent(event: ActionConfirmCancelBooking) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ScreenFreeRidesEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ScreenPackagesPaymentConfirmationEvent) {
        if (defaultHandler(event)) return
        // Primary receives this event before secondary, and tertiary never does.
        primaryListener?.forwardEvent(event)
        secondaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ScreenSocialConnectedAccounts) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: StatusAllLinesWidgetShown) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: TravelExplorerSelectCityEvent) {
        if (defaultHandler(event)) return
        // Order here is primary, tertiary, then secondary, which differs from the usual
        // secondary-first sequence.
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
        secondaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ActionToStationEvent) {
        if (defaultHandler(event)) return
        // Tertiary is not called for this event.
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: StatusMaxSeatSelectionErrorEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: PackagesBookingToggleAction) {
        if (defaultHandler(event)) return
        // Primary first, then secondary; tertiary is never called.
        primaryListener?.forwardEvent(event)
        secondaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ActionSocialDisconnectEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: StatusAddPasswordFailureEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ScreenMinoVio) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ExitAddCardEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ActionRequestMinoVioEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ActionSelectEventStationDropoff) {
        if (defaultHandler(event)) return
        // Only secondary and primary receive this event.
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ScreenPassengerDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ActionChangeUserCityEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: ActionFeedbackSubmitted) {
        if (defaultHandler(event)) return
        // Secondary is skipped; primary then tertiary receive this event.
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: MarketplaceScreenPassengerDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }
}
