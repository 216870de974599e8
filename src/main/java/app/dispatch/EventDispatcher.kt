package app.dispatch

import app.analytics.events.ActionAllLinesScreenOpenEvent
import app.analytics.events.ActionApplyTravelSearchResultFiltersEvent
import app.analytics.events.ActionBookTravelRideInErrorEvent
import app.analytics.events.ActionCancelBookingEvent
import app.analytics.events.ActionEvlaVioReservation
import app.analytics.events.ActionCancelReservation
import app.analytics.events.ActionChangeDay
import app.analytics.events.ActionClickEvent
import app.analytics.events.ActionClickViewAllEvent
import app.analytics.events.ActionEnterLocationEvent
import app.analytics.events.ActionLabelSavedPlace
import app.analytics.events.ActionMinoVioChoose
import app.analytics.events.ActionRescheduleReservationEvent
import app.analytics.events.ActionSelectCancelBookingReasonEvent
import app.analytics.events.ActionSelectCountryEvent2
import app.analytics.events.BackFromResultsAction
import app.analytics.events.BusinessProfileScreen
import app.analytics.events.ChoosePickupStationAction
import app.analytics.events.DeleteConfirmedAction
import app.analytics.events.DisplayTripUpdateEvent
import app.analytics.events.ExploreOpenedStatus
import app.analytics.events.ManageReservationsAction
import app.analytics.events.NextSeenBusLocation
import app.analytics.events.OpenExploreAction
import app.analytics.events.ReferralCodeInvalidStatus
import app.analytics.events.ScreenEvlaVioConfirmation
import app.analytics.events.ScreenEnterPhoneEvent
import app.analytics.events.ScreenVerifyPhoneEvent
import app.analytics.events.SeenModifyAction
import app.analytics.events.SeenModifyStatus
import app.analytics.events.StatusLiveBusStatus
import app.analytics.events.StatusPackagesPaymentConfirmation
import app.analytics.events.ViewBusArrivingSoonAction
import app.analytics.events.YourUpcomingTripsScreen
import app.analytics.events2.ScreenOpenedEvent
import app.analytics.events2.SessionEvent

/**
 * Every override follows one pattern: offer the event to defaultHandler first, and forward it to
 * the listeners only when that returns false. Each method reaches its own fixed subset of
 * listeners in its own fixed order, so the subsets and orders differ between methods.
 */
object EventDispatcher : ServerCallbacks, EventTracker, AppComponent, StatusCallbacks, ClientCallbacks {
    /**
     * This must be assigned before any event arrives. Reading a lateinit var that was never set
     * throws UninitializedPropertyAccessException, and every override reads it on its first line.
     */
    private lateinit var defaultHandler: (Any) -> Boolean

    /**
     * No method in this object ever calls this listener, so setting it has no effect on dispatch
     * here.
     */
    private var fifthListener: ClientCallbacks? = null

    /**
     * Each listener slot is nullable. A null slot is skipped silently, so an event with no
     * listeners set is simply dropped after defaultHandler has seen it.
     */
    private var primaryListener: ServerCallbacks? = null

    private var fourthListener: StatusCallbacks? = null

    private var tertiaryListener: AppComponent? = null

    private var secondaryListener: EventTracker? = null

    /**
     * The defaultHandler check comes before any listener is called. When it returns true, none of
     * secondary, primary or tertiary sees this event.
     */
    override fun onActionCancelBookingEvent(event: ActionCancelBookingEvent) {
        if (defaultHandler(event)) {
            return
        }
        // Each slot is read twice, once for the null check and once for the !! call. If another
        // thread clears the field between those two reads, the !! throws a NullPointerException.
        if (secondaryListener != null) {
            secondaryListener!!.onActionCancelBookingEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionCancelBookingEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionCancelBookingEvent(event)
        }
    }

    /**
     * The listener methods for this event take no arguments. The local singleton exists only to
     * give defaultHandler something to inspect.
     */
    override fun onSeenModifyAction() {
        val event = SeenModifyAction
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onSeenModifyAction()
        }
        if (primaryListener != null) {
            primaryListener!!.onSeenModifyAction()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onSeenModifyAction()
        }
    }

    override fun onActionBookTravelRideInErrorEvent(event: ActionBookTravelRideInErrorEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionBookTravelRideInErrorEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionBookTravelRideInErrorEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionBookTravelRideInErrorEvent(event)
        }
    }

    override fun onScreenVerifyPhoneEvent(event: ScreenVerifyPhoneEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onScreenVerifyPhoneEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onScreenVerifyPhoneEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onScreenVerifyPhoneEvent(event)
        }
    }

    /**
     * Only secondary and primary receive this event. Tertiary is not called here.
     */
    override fun onYourUpcomingTripsScreen(event: YourUpcomingTripsScreen) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onYourUpcomingTripsScreen(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onYourUpcomingTripsScreen(event)
        }
    }

    /**
     * Only secondary and primary receive this event. Tertiary is not called here.
     */
    override fun onScreenEnterPhoneEvent(event: ScreenEnterPhoneEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onScreenEnterPhoneEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onScreenEnterPhoneEvent(event)
        }
    }

    /**
     * Primary is the only listener this event reaches.
     */
    override fun onActionRescheduleReservationEvent(event: ActionRescheduleReservationEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onActionRescheduleReservationEvent(event)
        }
    }

    override fun onSessionEvent(event: SessionEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onSessionEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onSessionEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onSessionEvent(event)
        }
    }

    override fun onActionClickViewAllEvent(event: ActionClickViewAllEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionClickViewAllEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionClickViewAllEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionClickViewAllEvent(event)
        }
    }

    /**
     * The order here is secondary, then tertiary, then primary. In most methods primary comes
     * before tertiary, so the order differs in this method.
     */
    override fun onChoosePickupStationAction() {
        val event = ChoosePickupStationAction
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onChoosePickupStationAction()
        }
        // Tertiary runs before primary in this method. If the order is changed, any listener that
        // depends on seeing the event before the other may break.
        if (tertiaryListener != null) {
            tertiaryListener!!.onChoosePickupStationAction()
        }
        if (primaryListener != null) {
            primaryListener!!.onChoosePickupStationAction()
        }
    }

    override fun onActionEnterLocationEvent(event: ActionEnterLocationEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionEnterLocationEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionEnterLocationEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionEnterLocationEvent(event)
        }
    }

    /**
     * Only secondary and primary receive this event. Tertiary is not called here.
     */
    override fun onActionEvlaVioReservation(event: ActionEvlaVioReservation) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionEvlaVioReservation(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionEvlaVioReservation(event)
        }
    }

    /**
     * Primary is notified before secondary here, which is the reverse of the usual order. Tertiary
     * is not called at all.
     */
    override fun onStatusPackagesPaymentConfirmation(event: StatusPackagesPaymentConfirmation) {
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onStatusPackagesPaymentConfirmation(event)
        }
        if (secondaryListener != null) {
            secondaryListener!!.onStatusPackagesPaymentConfirmation(event)
        }
    }

    /**
     * Secondary is the only listener this event reaches.
     */
    override fun onActionAllLinesScreenOpenEvent(event: ActionAllLinesScreenOpenEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionAllLinesScreenOpenEvent(event)
        }
    }

    override fun onBackFromResultsAction() {
        val event = BackFromResultsAction
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onBackFromResultsAction()
        }
        if (primaryListener != null) {
            primaryListener!!.onBackFromResultsAction()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onBackFromResultsAction()
        }
    }

    override fun onActionMinoVioChoose(event: ActionMinoVioChoose) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionMinoVioChoose(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionMinoVioChoose(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionMinoVioChoose(event)
        }
    }

    override fun onOpenExploreAction() {
        val event = OpenExploreAction
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onOpenExploreAction()
        }
        if (primaryListener != null) {
            primaryListener!!.onOpenExploreAction()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onOpenExploreAction()
        }
    }

    override fun onActionClickEvent(event: ActionClickEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionClickEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionClickEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionClickEvent(event)
        }
    }

    /**
     * Only secondary and tertiary receive this event. Primary is skipped.
     */
    override fun onViewBusArrivingSoonAction() {
        val event = ViewBusArrivingSoonAction
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onViewBusArrivingSoonAction()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onViewBusArrivingSoonAction()
        }
    }

    /**
     * Only secondary and primary receive this event. Tertiary is not called here.
     */
    override fun onScreenEvlaVioConfirmation(event: ScreenEvlaVioConfirmation) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onScreenEvlaVioConfirmation(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onScreenEvlaVioConfirmation(event)
        }
    }

    /**
     * Primary is the only listener this event reaches.
     */
    override fun onManageReservationsAction() {
        val event = ManageReservationsAction
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onManageReservationsAction()
        }
    }

    override fun onActionApplyTravelSearchResultFiltersEvent(event: ActionApplyTravelSearchResultFiltersEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionApplyTravelSearchResultFiltersEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionApplyTravelSearchResultFiltersEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionApplyTravelSearchResultFiltersEvent(event)
        }
    }

    override fun onStatusLiveBusStatus(event: StatusLiveBusStatus) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onStatusLiveBusStatus(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onStatusLiveBusStatus(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onStatusLiveBusStatus(event)
        }
    }

    override fun onDeleteConfirmedAction() {
        val event = DeleteConfirmedAction
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onDeleteConfirmedAction()
        }
        if (primaryListener != null) {
            primaryListener!!.onDeleteConfirmedAction()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onDeleteConfirmedAction()
        }
    }

    override fun onSeenModifyStatus() {
        val event = SeenModifyStatus
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onSeenModifyStatus()
        }
        if (primaryListener != null) {
            primaryListener!!.onSeenModifyStatus()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onSeenModifyStatus()
        }
    }

    /**
     * Only primary and tertiary receive this event. Secondary is skipped.
     */
    override fun onReferralCodeInvalidStatus() {
        val event = ReferralCodeInvalidStatus
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onReferralCodeInvalidStatus()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onReferralCodeInvalidStatus()
        }
    }

    /**
     * Only secondary and primary receive this event. Tertiary is not called here.
     */
    override fun onActionChangeDay(event: ActionChangeDay) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionChangeDay(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionChangeDay(event)
        }
    }

    /**
     * Secondary is the only listener this event reaches.
     */
    override fun onNextSeenBusLocation() {
        val event = NextSeenBusLocation
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onNextSeenBusLocation()
        }
    }

    /**
     * Primary is notified first here, then secondary, then tertiary. This differs from the usual
     * order, which starts with secondary.
     */
    override fun onDisplayTripUpdateEvent(event: DisplayTripUpdateEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onDisplayTripUpdateEvent(event)
        }
        if (secondaryListener != null) {
            secondaryListener!!.onDisplayTripUpdateEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onDisplayTripUpdateEvent(event)
        }
    }

    override fun onActionLabelSavedPlace(event: ActionLabelSavedPlace) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionLabelSavedPlace(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionLabelSavedPlace(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionLabelSavedPlace(event)
        }
    }

    override fun onActionSelectCancelBookingReasonEvent(event: ActionSelectCancelBookingReasonEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionSelectCancelBookingReasonEvent(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionSelectCancelBookingReasonEvent(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionSelectCancelBookingReasonEvent(event)
        }
    }

    override fun onActionSelectCountryEvent2(event: ActionSelectCountryEvent2) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionSelectCountryEvent2(event)
        }
        if (primaryListener != null) {
            primaryListener!!.onActionSelectCountryEvent2(event)
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onActionSelectCountryEvent2(event)
        }
    }

    /**
     * Only primary and tertiary receive this event. Secondary is skipped.
     */
    override fun onBusinessProfileScreen() {
        val event = BusinessProfileScreen
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onBusinessProfileScreen()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onBusinessProfileScreen()
        }
    }

    /**
     * Only secondary and primary receive this event. Tertiary is not called here.
     */
    override fun onExploreOpenedStatus() {
        val event = ExploreOpenedStatus
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onExploreOpenedStatus()
        }
        if (primaryListener != null) {
            primaryListener!!.onExploreOpenedStatus()
        }
    }

    /**
     * Primary is the only listener this event reaches.
     */
    override fun onActionCancelReservation(event: ActionCancelReservation) {
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onActionCancelReservation(event)
        }
    }

    /**
     * This event comes from a different package than the others. It still passes through the same
     * defaultHandler check before the three listeners are called.
     */
    override fun onScreenOpenedEvent() {
        val event = ScreenOpenedEvent;
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onScreenOpenedEvent()
        }
        if (primaryListener != null) {
            primaryListener!!.onScreenOpenedEvent()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onScreenOpenedEvent()
        }
    }
}
