package app.dispatch

import app.analytics.events.ActionAddPromocodeEvent
import app.analytics.events.ActionClickChangeCountryEvent
import app.analytics.events.ActionExploreMore
import app.analytics.events.ActionFirstTimeSeatsSelectionEvent
import app.analytics.events.ActionSelectCategoryTypeEvent
import app.analytics.events.ActionSelectCityEvent
import app.analytics.events.ActionSelectCreditAmountEvent
import app.analytics.events.ActionSelectShiftDate
import app.analytics.events.ActionSelectShiftTime
import app.analytics.events.ActionSelectSort
import app.analytics.events.ActionStartAuthEvent
import app.analytics.events.AppOpenEvent
import app.analytics.events.BookTravelRideSuccessStatus
import app.analytics.events.CancelNegativeWalletBalanceAction
import app.analytics.events.ClickConnectedAccountsAction
import app.analytics.events.ClickRequestRideAction
import app.analytics.events.DropoffStationScreen
import app.analytics.events.ForceUpdateAction
import app.analytics.events.OpenWalletAction
import app.analytics.events.MinoVioSummaryScreen
import app.analytics.events.PurchaseCategoryEvent
import app.analytics.events.RegistrationSubmitAction
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenSwitchFareclassEvent
import app.analytics.events.StatusAccountDisconnectedEvent
import app.analytics.events.StatusAddCard
import app.analytics.events.StatusBookRideErrorEvent
import app.analytics.events.StatusReservationCancelledEvent
import app.analytics.events.StatusSearchResultFailure
import app.analytics.events.StatusShiftReservedSuccessfully
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent
import app.analytics.events.TrackActiveRideAction
import app.analytics.events.TravelSearchResultsLoaded
import app.analytics.events.TravelSearchScreenResultLoaded
import app.analytics.events.ViewAllTripsAction
import app.analytics.events.WithdrawNotificationScreen
import app.analytics.events.YourPastTripsScreen

// Passes each event on to the registered listeners in a fixed order,
// unless the default handler has already consumed it.
object EventDispatcher: ServerCallbacks, TalreTraReducer, ConfirmDeleteAccountResult,
    TalreTraState, ClientCallbacks {
    /**
     * Each listener slot is nullable and called with ?., so an empty slot is skipped silently. The
     * event still reaches the other slots.
     */
    private var serverCallbacks: ServerCallbacks? = null
    private var aggregatorReducer: TalreTraReducer? = null
    private var confirmDeleteAccountResult: ConfirmDeleteAccountResult? = null
    private var talreTraState: TalreTraState? = null
    private var clientCallbacks: ClientCallbacks? = null
    /**
     * Every dispatch method calls this first, so calling any of them before it is assigned throws
     * UninitializedPropertyAccessException rather than skipping the event. A true return means the
     * event is consumed and no listener below sees it. A false return passes it on.
     */
    private lateinit var defaultHandler: (Any?) -> Boolean

    /**
     * The parameterless dispatch methods hand the default handler a fixed object such as
     * TrackActiveRideAction. The handler therefore gets the same instance on every call and can
     * only tell events apart by type or identity.
     */
    override fun dispatchTrackActiveRide() {
        if (defaultHandler(TrackActiveRideAction)) return
        aggregatorReducer?.dispatchTrackActiveRide()
        serverCallbacks?.dispatchTrackActiveRide()
        confirmDeleteAccountResult?.dispatchTrackActiveRide()
    }

    /**
     * Client callbacks run first here, ahead of the reducer and server callbacks. This is unlike
     * most events, where client callbacks are not called at all.
     */
    override fun dispatchTravelSearchResultsLoaded() {
        if (defaultHandler(TravelSearchResultsLoaded)) return
        clientCallbacks?.dispatchTravelSearchResultsLoaded()
        aggregatorReducer?.dispatchTravelSearchResultsLoaded()
        serverCallbacks?.dispatchTravelSearchResultsLoaded()
    }

    override fun dispatchClickConnectedAccounts() {
        if (defaultHandler(ClickConnectedAccountsAction)) return
        aggregatorReducer?.dispatchClickConnectedAccounts()
        serverCallbacks?.dispatchClickConnectedAccounts()
        confirmDeleteAccountResult?.dispatchClickConnectedAccounts()
    }

    override fun dispatchAppOpen() {
        if (defaultHandler(AppOpenEvent)) return
        aggregatorReducer?.dispatchAppOpen()
        serverCallbacks?.dispatchAppOpen()
    }

    override fun dispatchRegistrationSubmit() {
        if (defaultHandler(RegistrationSubmitAction)) return
        aggregatorReducer?.dispatchRegistrationSubmit()
        serverCallbacks?.dispatchRegistrationSubmit()
        confirmDeleteAccountResult?.dispatchRegistrationSubmit()
    }

    override fun dispatchForceUpdate() {
        if (defaultHandler(ForceUpdateAction)) return
        aggregatorReducer?.dispatchForceUpdate()
        serverCallbacks?.dispatchForceUpdate()
    }

    override fun dispatchMinoVioSummaryScreen() {
        if (defaultHandler(MinoVioSummaryScreen)) return
        aggregatorReducer?.dispatchMinoVioSummaryScreen()
        serverCallbacks?.dispatchMinoVioSummaryScreen()
        confirmDeleteAccountResult?.dispatchMinoVioSummaryScreen()
    }

    override fun dispatchWithdrawNotificationScreen() {
        if (defaultHandler(WithdrawNotificationScreen)) return
        aggregatorReducer?.dispatchWithdrawNotificationScreen()
        serverCallbacks?.dispatchWithdrawNotificationScreen()
        confirmDeleteAccountResult?.dispatchWithdrawNotificationScreen()
    }

    override fun dispatchDropoffStationScreen() {
        if (defaultHandler(DropoffStationScreen)) return
        aggregatorReducer?.dispatchDropoffStationScreen()
        serverCallbacks?.dispatchDropoffStationScreen()
        confirmDeleteAccountResult?.dispatchDropoffStationScreen()
    }

    override fun dispatchCancelNegativeWalletBalance() {
        if (defaultHandler(CancelNegativeWalletBalanceAction)) return
        aggregatorReducer?.dispatchCancelNegativeWalletBalance()
        serverCallbacks?.dispatchCancelNegativeWalletBalance()
        confirmDeleteAccountResult?.dispatchCancelNegativeWalletBalance()
    }

    /**
     * Order here is server callbacks before client callbacks. An exception thrown by the first
     * listener propagates and the second never runs.
     */
    override fun dispatchBookTravelRideSuccess() {
        if (defaultHandler(BookTravelRideSuccessStatus)) return
        serverCallbacks?.dispatchBookTravelRideSuccess()
        clientCallbacks?.dispatchBookTravelRideSuccess()
    }

    /**
     * Server callbacks run before the reducer here, the reverse of most other events. Swapping
     * them changes which listener sees the event first.
     */
    override fun dispatchOpenWallet() {
        if (defaultHandler(OpenWalletAction)) return
        serverCallbacks?.dispatchOpenWallet()
        aggregatorReducer?.dispatchOpenWallet()
    }

    /**
     * Server callbacks are the only listener for this event. Clearing that slot leaves the default
     * handler as the only code that sees it.
     */
    override fun dispatchClickRequestRide() {
        if (defaultHandler(ClickRequestRideAction)) return
        serverCallbacks?.dispatchClickRequestRide()
    }

    override fun dispatchYourPastTripsScreen() {
        if (defaultHandler(YourPastTripsScreen)) return
        aggregatorReducer?.dispatchYourPastTripsScreen()
        serverCallbacks?.dispatchYourPastTripsScreen()
    }

    override fun dispatchViewAllTrips() {
        if (defaultHandler(ViewAllTripsAction)) return
        serverCallbacks?.dispatchViewAllTrips()
    }

    /**
     * Overloads that take an event pass that same instance unchanged to the default handler and
     * then to each listener. Every listener reads the same object, so a change one listener makes
     * to it is visible to the ones after it.
     */
    override fun dispatch(event: ActionStartAuthEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
    }

    override fun dispatch(event: ActionSelectCategoryTypeEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    override fun dispatch(event: ScreenSwitchFareclassEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    override fun dispatch(event: StatusSearchResultFailure) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
    }

    override fun dispatch(event: ActionClickChangeCountryEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    override fun dispatch(event: StatusAccountDisconnectedEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    /**
     * Server callbacks are the only listener. The reducer and the other slots never observe a
     * reserved shift.
     */
    override fun dispatch(event: StatusShiftReservedSuccessfully) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
    }
    override fun dispatch(event: ActionSelectSort) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    /**
     * This is the only event that reaches talreTraState. The order is server callbacks,
     * then client callbacks, then booking state.
     */
    override fun dispatch(event: StatusSuccessfullyBookFirstTravelTripEvent) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
        clientCallbacks?.dispatch(event)
        talreTraState?.dispatch(event)
    }
    override fun dispatch(event: ActionExploreMore) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
    }
    override fun dispatch(event: ActionSelectShiftTime) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
    }
    override fun dispatch(event: ActionFirstTimeSeatsSelectionEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    /**
     * Here confirmDeleteAccountResult runs before serverCallbacks. In the neighbouring methods it
     * runs after.
     */
    override fun dispatch(event: ActionSelectCityEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
        serverCallbacks?.dispatch(event)
    }
    /**
     * Server callbacks lead here, ahead of the reducer and confirmDeleteAccountResult. A listener
     * that relies on the reducer's update having already happened would see the old state.
     */
    override fun dispatch(event: StatusAddCard) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
        aggregatorReducer?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    override fun dispatch(event: ActionAddPromocodeEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    /**
     * Server callbacks are the only listener, so no reducer state changes on a cancellation
     * through this path.
     */
    override fun dispatch(event: StatusReservationCancelledEvent) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
    }
    override fun dispatch(event: StatusBookRideErrorEvent) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    override fun dispatch(event: ScreenBookingDetails) {
        if (defaultHandler(event)) return
        aggregatorReducer?.dispatch(event)
        serverCallbacks?.dispatch(event)
        confirmDeleteAccountResult?.dispatch(event)
    }
    /**
     * The reducer is never called for this event. Only confirmDeleteAccountResult and then server
     * callbacks receive it.
     */
    override fun dispatch(event: TravelSearchScreenResultLoaded) {
        if (defaultHandler(event)) return
        confirmDeleteAccountResult?.dispatch(event)
        serverCallbacks?.dispatch(event)
    }
    /**
     * Only server callbacks and then client callbacks receive this event. The reducer never sees
     * it.
     */
    override fun dispatch(event: PurchaseCategoryEvent) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
        clientCallbacks?.dispatch(event)
    }
    override fun dispatch(event: ActionSelectShiftDate) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
    }
    /**
     * Server callbacks come before the reducer for this event.
     */
    override fun dispatch(event: ActionSelectCreditAmountEvent) {
        if (defaultHandler(event)) return
        serverCallbacks?.dispatch(event)
        aggregatorReducer?.dispatch(event)
    }
}
