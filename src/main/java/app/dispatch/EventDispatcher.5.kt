package app.dispatch

import app.analytics.events.ActionAddPasswordEvent
import app.analytics.events.ActionConfirmEvlaVioReservation
import app.analytics.events.ActionExploreScreen
import app.analytics.events.ActionPassengerDetailsAddedSuccessfully
import app.analytics.events.ActionScreenCrossSellAllPackagesEvent
import app.analytics.events.ActionSeeAllFareClassEvent
import app.analytics.events.ActionSetLocalTripReminder
import app.analytics.events.ActionSignUpEvent
import app.analytics.events.ActionStarChangeEvent
import app.analytics.events.AddRatingSuccessStatus
import app.analytics.events.ActionDismissTermsBottomSheetEvent
import app.analytics.events.ConfirmAddCreditAction
import app.analytics.events.DeleteAccountScreen
import app.analytics.events.DeleteCancelAction
import app.analytics.events.ExitPassengerDetailsAction
import app.analytics.events.ForceUpdateScreen
import app.analytics.events.OpenSavedPlacesAction
import app.analytics.events.RemovePassengerAction
import app.analytics.events.ResetPasswordByPhoneAction
import app.analytics.events.ScanQrCodeEnableCameraScreen
import app.analytics.events.ScreenAddCard
import app.analytics.events.ScreenAddCityEvent
import app.analytics.events.ScreenConfirmLocationOnMap
import app.analytics.events.ScreenRescheduleReservationsEvent
import app.analytics.events.SelectFareclassScreen
import app.analytics.events.SelectedTimeWindowUnavailableStatus
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent
import app.analytics.events.StatusSuccessfullySignInEvent
import app.analytics.events.StatusSuccessfullyVerifyPhoneEvent
import app.analytics.events.SwitchFareclassAction
import app.analytics.events.ViewBusArrivedAction
import app.analytics.events.ViewLateBannerAction
import app.analytics.events.ViewTicketAction
import app.analytics.events2.StatusTravelExplorerSuccessEvent
import app.analytics.events.ActionChooseLocationEvent as ActionChooseLocation

/**
 * Forwards each analytics event, in a fixed order, to the listeners set through
 * setHandlers, unless the default handler consumes it first by returning true.
 */
object EventDispatcher :
    ServerCallbacks,
    TalreTraReducer,
    ConfirmDeleteAccountResult,
    TalreTraState,
    ClientCallbacks {
    /**
     * Each listener slot is nullable, so passing null to setHandlers simply skips that target in
     * every method below; a null slot never stops delivery to the others.
     */
    private var primaryListener: ServerCallbacks? = null
    private var secondaryListener: TalreTraReducer? = null
    private var tertiaryListener: ConfirmDeleteAccountResult? = null
    private var fourthListener: TalreTraState? = null
    private var fifthListener: ClientCallbacks? = null

    /**
     * Must be set through setHandlers before any event method runs; calling one earlier throws
     * UninitializedPropertyAccessException, because every method consults this handler first.
     */
    private lateinit var defaultHandler: (Any) -> Boolean

    /**
     * Replaces all five listeners and the default handler on every call, so a later call drops any
     * listener not passed again. The object is a process-wide singleton, so the last caller wins.
     */
    fun setHandlers(
        dsDest: ServerCallbacks?,
        aggDest: TalreTraReducer?,
        bookDest: ConfirmDeleteAccountResult?,
        bookState: TalreTraState?,
        appInit: ClientCallbacks?,
        defaultHandler: (Any) -> Boolean
    ) {
        primaryListener = dsDest
        secondaryListener = aggDest
        tertiaryListener = bookDest
        fourthListener = bookState
        fifthListener = appInit
        this.defaultHandler = defaultHandler
    }

    override fun exitPassengerDetails(event: ExitPassengerDetailsAction) {
        // A true result consumes the event and no listener sees it; false lets it through to the
        // listeners in the order written below.
        if (defaultHandler(event)) {
            return
        }
        // Within a method, listeners are called one after another in the written order; if one
        // throws, the later ones in that method are not reached.
        secondaryListener?.exitPassengerDetails(event)
        primaryListener?.exitPassengerDetails(event)
        tertiaryListener?.exitPassengerDetails(event)
    }

    override fun selectedTimeWindowUnavailable(event: SelectedTimeWindowUnavailableStatus) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.selectedTimeWindowUnavailable(event)
        primaryListener?.selectedTimeWindowUnavailable(event)
        tertiaryListener?.selectedTimeWindowUnavailable(event)
    }

    override fun deleteAccountScreen() {
        // Events without a payload pass the matching object instance to the default handler, so it
        // can still tell which event fired.
        if (defaultHandler(DeleteAccountScreen)) {
            return
        }
        secondaryListener?.deleteAccountScreen()
        primaryListener?.deleteAccountScreen()
        tertiaryListener?.deleteAccountScreen()
    }

    override fun forceUpdateScreen() {
        // The tertiary listener does not receive this event, unlike most screen events.
        if (defaultHandler(ForceUpdateScreen)) {
            return
        }
        secondaryListener?.forceUpdateScreen()
        primaryListener?.forceUpdateScreen()
    }

    override fun scanQrCodeEnableCameraScreen() {
        if (defaultHandler(ScanQrCodeEnableCameraScreen)) {
            return
        }
        secondaryListener?.scanQrCodeEnableCameraScreen()
        primaryListener?.scanQrCodeEnableCameraScreen()
    }

    override fun actionSeeAllFareClass(event: ActionSeeAllFareClassEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionSeeAllFareClass(event)
        primaryListener?.actionSeeAllFareClass(event)
        tertiaryListener?.actionSeeAllFareClass(event)
    }

    override fun selectFareclassScreen(event: SelectFareclassScreen) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.selectFareclassScreen(event)
        primaryListener?.selectFareclassScreen(event)
        tertiaryListener?.selectFareclassScreen(event)
    }

    override fun addRatingSuccess(event: AddRatingSuccessStatus) {
        if (defaultHandler(event)) {
            return
        }
        // Only the primary and tertiary listeners receive this event; the secondary listener is
        // skipped.
        primaryListener?.addRatingSuccess(event)
        tertiaryListener?.addRatingSuccess(event)
    }

    override fun switchFareclass() {
        if (defaultHandler(SwitchFareclassAction)) {
            return
        }
        secondaryListener?.switchFareclass()
        primaryListener?.switchFareclass()
        tertiaryListener?.switchFareclass()
    }

    override fun resetPasswordByPhone() {
        if (defaultHandler(ResetPasswordByPhoneAction)) {
            return
        }
        secondaryListener?.resetPasswordByPhone()
        primaryListener?.resetPasswordByPhone()
        tertiaryListener?.resetPasswordByPhone()
    }

    override fun confirmAddCredit() {
        if (defaultHandler(ConfirmAddCreditAction)) {
            return
        }
        secondaryListener?.confirmAddCredit()
        primaryListener?.confirmAddCredit()
        tertiaryListener?.confirmAddCredit()
    }

    override fun deleteCancel() {
        if (defaultHandler(DeleteCancelAction)) {
            return
        }
        secondaryListener?.deleteCancel()
        primaryListener?.deleteCancel()
        tertiaryListener?.deleteCancel()
    }

    override fun actionChooseLocation(event: ActionChooseLocation) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionChooseLocation(event)
        primaryListener?.actionChooseLocation(event)
        tertiaryListener?.actionChooseLocation(event)
    }

    override fun actionPassengerDetailsAddedSuccessfully(event: ActionPassengerDetailsAddedSuccessfully) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionPassengerDetailsAddedSuccessfully(event)
        primaryListener?.actionPassengerDetailsAddedSuccessfully(event)
        tertiaryListener?.actionPassengerDetailsAddedSuccessfully(event)
    }

    override fun actionStarChange(event: ActionStarChangeEvent) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.actionStarChange(event)
        tertiaryListener?.actionStarChange(event)
    }

    override fun viewTicket() {
        if (defaultHandler(ViewTicketAction)) {
            return
        }
        secondaryListener?.viewTicket()
        primaryListener?.viewTicket()
        tertiaryListener?.viewTicket()
    }

    override fun openSavedPlaces() {
        if (defaultHandler(OpenSavedPlacesAction)) {
            return
        }
        secondaryListener?.openSavedPlaces()
        primaryListener?.openSavedPlaces()
        tertiaryListener?.openSavedPlaces()
    }

    override fun statusSuccessfullySignIn(event: StatusSuccessfullySignInEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.statusSuccessfullySignIn(event)
        primaryListener?.statusSuccessfullySignIn(event)
        tertiaryListener?.statusSuccessfullySignIn(event)
    }

    override fun actionAddPassword(event: ActionAddPasswordEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionAddPassword(event)
        primaryListener?.actionAddPassword(event)
        tertiaryListener?.actionAddPassword(event)
    }

    override fun actionDismissTermsBottomSheet(event: ActionDismissTermsBottomSheetEvent) {
        if (defaultHandler(event)) {
            return
        }
        // Here the primary listener runs before the secondary, the reverse of most other methods,
        // so any side effect the primary has is visible to the secondary.
        primaryListener?.actionDismissTermsBottomSheet(event)
        secondaryListener?.actionDismissTermsBottomSheet(event)
        tertiaryListener?.actionDismissTermsBottomSheet(event)
    }

    override fun actionSetLocalTripReminder(event: ActionSetLocalTripReminder) {
        if (defaultHandler(event)) {
            return
        }
        // As in actionDismissTermsBottomSheet, the primary listener is called before the secondary
        // here.
        primaryListener?.actionSetLocalTripReminder(event)
        secondaryListener?.actionSetLocalTripReminder(event)
        tertiaryListener?.actionSetLocalTripReminder(event)
    }

    override fun actionConfirmEvlaVioReservation(event: ActionConfirmEvlaVioReservation) {
        if (defaultHandler(event)) {
            return
        }
        // The tertiary listener never receives this event.
        secondaryListener?.actionConfirmEvlaVioReservation(event)
        primaryListener?.actionConfirmEvlaVioReservation(event)
    }

    override fun screenAddCard(event: ScreenAddCard) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.screenAddCard(event)
        tertiaryListener?.screenAddCard(event)
    }

    override fun actionScreenCrossSellAllPackages(event: ActionScreenCrossSellAllPackagesEvent) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.actionScreenCrossSellAllPackages(event)
        tertiaryListener?.actionScreenCrossSellAllPackages(event)
    }

    override fun statusSuccessfullyBookFirstRetailTrip(event: StatusSuccessfullyBookFirstRetailTripEvent) {
        if (defaultHandler(event)) {
            return
        }
        // This is the only method that skips the secondary and tertiary listeners and instead
        // reaches the fifth and then the fourth, in that order.
        primaryListener?.statusSuccessfullyBookFirstRetailTrip(event)
        fifthListener?.statusSuccessfullyBookFirstRetailTrip(event)
        fourthListener?.statusSuccessfullyBookFirstRetailTrip(event)
    }

    override fun screenRescheduleReservations(event: ScreenRescheduleReservationsEvent) {
        if (defaultHandler(event)) {
            return
        }
        // Only the primary listener receives this event.
        primaryListener?.screenRescheduleReservations(event)
    }

    override fun statusSuccessfullyVerifyPhone(event: StatusSuccessfullyVerifyPhoneEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.statusSuccessfullyVerifyPhone(event)
        primaryListener?.statusSuccessfullyVerifyPhone(event)
        tertiaryListener?.statusSuccessfullyVerifyPhone(event)
    }

    override fun screenConfirmLocationOnMap(event: ScreenConfirmLocationOnMap) {
        if (defaultHandler(event)) {
            return
        }
        // Only the primary listener receives this event.
        primaryListener?.screenConfirmLocationOnMap(event)
    }

    override fun screenAddCity(event: ScreenAddCityEvent) {
        if (defaultHandler(event)) {
            return
        }
        // The tertiary listener does not receive this event.
        secondaryListener?.screenAddCity(event)
        primaryListener?.screenAddCity(event)
    }

    override fun actionSignUp(event: ActionSignUpEvent) {
        if (defaultHandler(event)) {
            return
        }
        // This is the only event delivered to all five listeners, in the order secondary, primary,
        // fifth, fourth, tertiary.
        secondaryListener?.actionSignUp(event)
        primaryListener?.actionSignUp(event)
        fifthListener?.actionSignUp(event)
        fourthListener?.actionSignUp(event)
        tertiaryListener?.actionSignUp(event)
    }

    override fun viewLateBanner(event: ViewLateBannerAction) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.viewLateBanner(event)
        primaryListener?.viewLateBanner(event)
        tertiaryListener?.viewLateBanner(event)
    }

    override fun removePassenger() {
        if (defaultHandler(RemovePassengerAction)) {
            return
        }
        secondaryListener?.removePassenger()
        primaryListener?.removePassenger()
        tertiaryListener?.removePassenger()
    }

    override fun viewBusArrived() {
        if (defaultHandler(ViewBusArrivedAction)) {
            return
        }
        // The primary listener is not called for this event; only the secondary and tertiary
        // listeners are.
        secondaryListener?.viewBusArrived()
        tertiaryListener?.viewBusArrived()
    }

    override fun actionExploreScreen(event: ActionExploreScreen) {
        if (defaultHandler(event)) {
            return
        }
        // Only the secondary and primary listeners receive this event, with the secondary first.
        secondaryListener?.actionExploreScreen(event)
        primaryListener?.actionExploreScreen(event)
    }

    override fun statusTravelExplorerSuccess(event: StatusTravelExplorerSuccessEvent) {
        if (defaultHandler(event)) {
            return
        }
        // The secondary listener runs last here, after the tertiary, unlike the usual
        // secondary-primary-tertiary order.
        primaryListener?.statusTravelExplorerSuccess(event)
        tertiaryListener?.statusTravelExplorerSuccess(event)
        secondaryListener?.statusTravelExplorerSuccess(event)
    }
}
