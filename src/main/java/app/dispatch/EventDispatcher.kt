/*
 * Fans each analytics event out from EventDispatcher to up to five EventTracker slots, after a
 * caller-supplied default handler gets the first look. setHandlers, or registerAnalytics which
 * fills only secondaryListener, must run before any event, because every forwarding method calls
 * the lateinit defaultHandler; a true result stops that call. On false, each forwarding method
 * calls the same-named method on its own fixed subset of slots, synchronously and in a fixed
 * order. setUser and resetAnalyticsData skip the handler and reach all five. Inside a slot,
 * EventTracker's defaults route each callback to track, which flattens the event's fields via
 * eventProperties into params for logEvent.
 */
package app.dispatch

import io.galvito.customer.common.analytics.events.TicketClickedEvent
import io.galvito.customer.common.analytics.events.TicketsLoadedEvent
import app.analytics.AnalyticsLogger
import app.analytics.EventInfo
import app.analytics.NamedItem
import app.analytics.events.ActionAddCity
import app.analytics.events.ActionAddPasswordEvent
import app.analytics.events.ActionAddPromocodeEvent
import app.analytics.events.ActionAddSavedPlacesEvent
import app.analytics.events.ActionAllLinesScreenOpenEvent
import app.analytics.events.ActionApplyTravelSearchResultFiltersEvent
import app.analytics.events.ActionBookTravelRideInErrorEvent
import app.analytics.events.ActionBookTravelRideInReadyStateEvent
import app.analytics.events.ActionBookTripEvent
import app.analytics.events.ActionCallCaptain
import app.analytics.events.ActionCancelBooking
import app.analytics.events.ActionCancelReservation
import app.analytics.events.ActionChangeDay
import app.analytics.events.ActionChangeDirection
import app.analytics.events.ActionChangePaymentEvent
import app.analytics.events.ActionChangePhoneCodeEvent
import app.analytics.events.ActionChangeUserCity
import app.analytics.events.ActionChooseAnotherTiming
import app.analytics.events.ActionChooseLocationEvent as ActionChooseLocation
import app.analytics.events.ActionClickChangeCountry
import app.analytics.events.ActionClickEvent
import app.analytics.events.ActionClickViewAllEvent
import app.analytics.events.ActionConfirmCancelBooking
import app.analytics.events.ActionConfirmCancellation
import app.analytics.events.ActionConfirmEvlaVioReservation
import app.analytics.events.ActionConfirmLocationOnMap
import app.analytics.events.ActionConfirmRescheduleTrip
import app.analytics.events.ActionConfirmReservation
import app.analytics.events.ActionCopyDetailsToggleEvent
import app.analytics.events.ActionDeleteAccount
import app.analytics.events.ActionDeleteSavedPlace
import app.analytics.events.ActionDismissEvlaVioReservationEvent
import app.analytics.events.ActionDismissTermsBottomSheet
import app.analytics.events.ActionEditSavedPlace
import app.analytics.events.ActionEditSeatSelection
import app.analytics.events.ActionEndSearchResults
import app.analytics.events.ActionEnterLocation
import app.analytics.events.ActionEvlaVioReservation
import app.analytics.events.ActionExploreMore
import app.analytics.events.ActionExploreScreen
import app.analytics.events.ActionExploreSelect
import app.analytics.events.ActionFeedbackSubmitted
import app.analytics.events.ActionFirstTimeSeatsSelection
import app.analytics.events.ActionLabelSavedPlace
import app.analytics.events.ActionLastSeenLabelClicked
import app.analytics.events.ActionMapToggle
import app.analytics.events.ActionMinoVioChoose
import app.analytics.events.ActionMinoVioChooseDate
import app.analytics.events.ActionNotificationOpened
import app.analytics.events.ActionOpenHomeDatePickerEvent
import app.analytics.events.ActionOpenPassengerDetailsEvent
import app.analytics.events.ActionPackagesPaymentConfirmation
import app.analytics.events.ActionPassengerDetailsAddedSuccessfully
import app.analytics.events.ActionPassengerGovernmentIdSelected
import app.analytics.events.ActionPopupAppRatingCall
import app.analytics.events.ActionProceedSeatMapSelectionEvent
import app.analytics.events.ActionProceedSeatSelectionEvent
import app.analytics.events.ActionPullUpBookingDetails
import app.analytics.events.ActionRequestMinoVio
import app.analytics.events.ActionRescheduleReservation
import app.analytics.events.ActionScanQREnterBusCode
import app.analytics.events.ActionScreenCrossSellAllPackages
import app.analytics.events.ActionScreenCrossSellRecommendation
import app.analytics.events.ActionSearchStartEvent
import app.analytics.events.ActionSeeAllFareClassEvent
import app.analytics.events.ActionSelectAlternateTrip
import app.analytics.events.ActionSelectBusinessTrip
import app.analytics.events.ActionSelectCancelBookingReason
import app.analytics.events.ActionSelectCategoryType
import app.analytics.events.ActionSelectCity
import app.analytics.events.ActionSelectCountry
import app.analytics.events.ActionSelectCreditAmount
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.ActionSelectPackage
import app.analytics.events.ActionSelectSeatFromMapEvent
import app.analytics.events.ActionSelectShiftDate
import app.analytics.events.ActionSelectShiftTime
import app.analytics.events.ActionSelectSort
import app.analytics.events.ActionSelectSuggestion
import app.analytics.events.ActionSelectTime
import app.analytics.events.ActionSelectTravelSearchDateEvent
import app.analytics.events.ActionSelectTravelSuggestion
import app.analytics.events.ActionSelectTravelTripResultEvent
import app.analytics.events.ActionSelectTripResultEvent
import app.analytics.events.ActionSetLocalTripReminder
import app.analytics.events.ActionShareFawryCode
import app.analytics.events.ActionSignUpEvent
import app.analytics.events.ActionSocialDisconnectEvent
import app.analytics.events.ActionStarChangeEvent
import app.analytics.events.ActionStartAuthEvent
import app.analytics.events.ActionSubmitPhoneEvent
import app.analytics.events.ActionTimeSelectorAppear
import app.analytics.events.ActionToStation
import app.analytics.events.ActionToggleRoute
import app.analytics.events.ActionTripUpdateCancelBooking
import app.analytics.events.ActionTripUpdateOK
import app.analytics.events.ActionTripUpdateReschedule
import app.analytics.events.ActionUpdateSeatsEvent
import app.analytics.events.AddCardAction
import app.analytics.events.AddCreditButtonAction
import app.analytics.events.AddPassengerAction
import app.analytics.events.AddPassengerDetailsTriggerAction
import app.analytics.events.AddPaymentInfoEvent
import app.analytics.events.AddPromocodeSuccessStatus
import app.analytics.events.AddRatingSuccessStatus
import app.analytics.events.AddRideRatingPopupScreen
import app.analytics.events.AppOpenEvent
import app.analytics.events.BackFromResultsAction
import app.analytics.events.BookReturnRideAction
import app.analytics.events.BookTravelRideSuccessStatus
import app.analytics.events.BookingConfigurationsFailedStatus
import app.analytics.events.BookingConfigurationsLoadedStatus
import app.analytics.events.BookingDetailsCancellationPolicyAction
import app.analytics.events.BusinessLandingScreen
import app.analytics.events.BusinessProfileScreen
import app.analytics.events.CallOperatorAction
import app.analytics.events.CancelNegativeWalletBalanceAction
import app.analytics.events.ChangePackagePaymentAction
import app.analytics.events.ChangeTripTimeAction
import app.analytics.events.CheckoutCancellationPolicyAction
import app.analytics.events.ChooseAnotherRideAction
import app.analytics.events.ChooseDropoffStationAction
import app.analytics.events.ChooseLineAction
import app.analytics.events.ChoosePickupStationAction
import app.analytics.events.CitySearchStartAction
import app.analytics.events.ClickBookingScreenMapAction
import app.analytics.events.ClickCardOnBusBannerAction
import app.analytics.events.ClickConnectedAccountsAction
import app.analytics.events.ClickDrInfoBannerAction
import app.analytics.events.ClickPrivacyPolicyAction
import app.analytics.events.ClickRequestRideAction
import app.analytics.events.ClickTncAction
import app.analytics.events.CloseToggleNudgeAction
import app.analytics.events.ConfirmAddCreditAction
import app.analytics.events.CountryListScreen
import app.analytics.events.DataSearchResultsEvent
import app.analytics.events.DeactivationProgressScreen
import app.analytics.events.DeleteAccountScreen
import app.analytics.events.DeleteCancelAction
import app.analytics.events.DeleteConfirmedAction
import app.analytics.events.DeletePopupScreen
import app.analytics.events.DeselectDepartureWindowAction
import app.analytics.events.DeselectOperatorAction
import app.analytics.events.DismissSwitchFareclassAction
import app.analytics.events.DisplayTripUpdate
import app.analytics.events.DonateAction
import app.analytics.events.DrBannerUpdate
import app.analytics.events.DropoffStationScreen
import app.analytics.events.EditMpesaNumberAction
import app.analytics.events.ExitAddCard
import app.analytics.events.ExitBookingDetailsScreenAction
import app.analytics.events.ExitPassengerDetailsAction
import app.analytics.events.ExitSeatLayoutAction
import app.analytics.events.ExploreOpenedStatus
import app.analytics.events.FacebookSubscribe
import app.analytics.events.FawryCodeScreen
import app.analytics.events.FirstSeenBusLocation
import app.analytics.events.ForceUpdateAction
import app.analytics.events.ForceUpdateScreen
import app.analytics.events.GrantLocationAccessAction
import app.analytics.events.HomeTravelSuggestionsLoadedStatus
import app.analytics.events.IncorrectSearchEvent
import app.analytics.events.InvertLocationAction
import app.analytics.events.LandingScreen
import app.analytics.events.LastRideScreen
import app.analytics.events.LocationAccessStatus
import app.analytics.events.LocationDisabledScreen
import app.analytics.events.ManageReservationsAction
import app.analytics.events.MarketplaceScreenPassengerDetailsEvent
import app.analytics.events.MinoVioAction
import app.analytics.events.MinoVioAnotherLocationAction
import app.analytics.events.MinoVioChoosePaymentAction
import app.analytics.events.MinoVioChoosePaymentScreen
import app.analytics.events.MinoVioConfirmAction
import app.analytics.events.MinoVioConfirmDateAction
import app.analytics.events.MinoVioSummaryScreen
import app.analytics.events.MinoVioUncoveredAreaScreen
import app.analytics.events.MissedRescheduleAction
import app.analytics.events.MpesaPhoneNumberScreen
import app.analytics.events.NextSeenBusLocation
import app.analytics.events.NoRidesInFilterStatus
import app.analytics.events.NoUpcomingReservationsStatus
import app.analytics.events.OpenExploreAction
import app.analytics.events.OpenHelpAction
import app.analytics.events.OpenMiroNoSectionAction
import app.analytics.events.OpenPackagesAction
import app.analytics.events.OpenPromoCodesAction
import app.analytics.events.OpenSavedPlacesAction
import app.analytics.events.OpenSeatSelectionAction
import app.analytics.events.OpenSideMenuAction
import app.analytics.events.OpenWalletAction
import app.analytics.events.OpenYourTripsAction
import app.analytics.events.PackagesBookingToggleAction
import app.analytics.events.PassengerDetailsAddedStatus
import app.analytics.events.PassengerGovernmentIdClickedAction
import app.analytics.events.PasswordScreen
import app.analytics.events.PhoneCodeScreen
import app.analytics.events.PhoneErrorStatus
import app.analytics.events.PhoneValidationErrorStatus
import app.analytics.events.PickupStationScreen
import app.analytics.events.PrivateRequestedSuccessStatus
import app.analytics.events.ProceedPassengerDetailsAction
import app.analytics.events.Purchase
import app.analytics.events.PurchaseEvent
import app.analytics.events.ReferralButtonClickedAction
import app.analytics.events.ReferralCodeInvalidStatus
import app.analytics.events.ReferralCodeReceivedStatus
import app.analytics.events.ReferralCodeValidStatus
import app.analytics.events.RegistrationSubmitAction
import app.analytics.events.RemovePassengerAction
import app.analytics.events.RemovePromoCodeAction
import app.analytics.events.RequestRideSubmittedSuccessfully
import app.analytics.events.ReservationsLoadedStatus
import app.analytics.events.ReserveNowAction
import app.analytics.events.ReservePrivateFleetAction
import app.analytics.events.ResetPasswordByPhoneAction
import app.analytics.events.RetailSearchResultsLoaded
import app.analytics.events.ReturnToAlternateTripsListAction
import app.analytics.events.RideNotStartedBannerStatus
import app.analytics.events.ScanQrAllowCameraAction
import app.analytics.events.ScanQrCodeEnableCameraScreen
import app.analytics.events.ScanQrCodeScreen
import app.analytics.events.ScreenAddCard
import app.analytics.events.ScreenAddCityEvent
import app.analytics.events.ScreenAddNameEvent
import app.analytics.events.ScreenAddPasswordEvent
import app.analytics.events.ScreenAlternateTrips
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenBookingConfirmationEvent
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenBookingSuccess
import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.ScreenConfirmCancellationEvent
import app.analytics.events.ScreenConfirmLocationOnMap
import app.analytics.events.ScreenCountryList
import app.analytics.events.ScreenEnterPhoneEvent
import app.analytics.events.ScreenEvlaVioConfirmation
import app.analytics.events.ScreenFreeRidesEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenMinoVio
import app.analytics.events.ScreenNormeTra
import app.analytics.events.ScreenPackages
import app.analytics.events.ScreenPackagesPaymentConfirmation
import app.analytics.events.ScreenPassengerDetailsEvent
import app.analytics.events.ScreenPromoCodeEvent
import app.analytics.events.ScreenRescheduleReservations
import app.analytics.events.ScreenSearchResultsEvent
import app.analytics.events.ScreenSelectCity
import app.analytics.events.ScreenSelectCity2
import app.analytics.events.ScreenSelectSeatEvent
import app.analytics.events.ScreenSocialConnectedAccounts
import app.analytics.events.ScreenSwitchFareclassEvent
import app.analytics.events.ScreenTripDetailsEvent
import app.analytics.events.ScreenVerifyPhoneEvent
import app.analytics.events.ScreenWallet
import app.analytics.events.SearchResultsScreen
import app.analytics.events.SeatDeselectAction
import app.analytics.events.SeatLayoutLoadFailedStatus
import app.analytics.events.SeatLayoutLoadedStatus
import app.analytics.events.SeatSelectionLoadErrorStatus
import app.analytics.events.SeatsUnavailableStatus
import app.analytics.events.SeenModifyAction
import app.analytics.events.SeenModifyStatus
import app.analytics.events.SelectCreditAmountScreen
import app.analytics.events.SelectCrossSellPackageButtonAction
import app.analytics.events.SelectDepartureWindowAction
import app.analytics.events.SelectFareclassScreen
import app.analytics.events.SelectHomeTimeIntentAction
import app.analytics.events.SelectOperatorAction
import app.analytics.events.SelectedTimeWindowUnavailableStatus
import app.analytics.events.SettingsScreen
import app.analytics.events.ShiftReservationScreen
import app.analytics.events.SideMenuBusinessTripsAction
import app.analytics.events.SignInAction
import app.analytics.events.SortingScreen
import app.analytics.events.StatusAccountDisconnectedEvent
import app.analytics.events.StatusAddCard
import app.analytics.events.StatusAddCredit
import app.analytics.events.StatusAddPasswordFailureEvent
import app.analytics.events.StatusAddPasswordSuccessEvent
import app.analytics.events.StatusAddPromocodeErrorEvent
import app.analytics.events.StatusBookAlternateTripEvent
import app.analytics.events.StatusBookRideErrorEvent
import app.analytics.events.StatusBookTripErrorEvent
import app.analytics.events.StatusBookingConfigurationsFailure
import app.analytics.events.StatusCancelBooking
import app.analytics.events.StatusCancellation
import app.analytics.events.StatusFeedbackSubmittedEvent
import app.analytics.events.StatusHomeSuggestionsLoaded
import app.analytics.events.StatusLastSeenLabelLoaded
import app.analytics.events.StatusLiveBusStatus
import app.analytics.events.StatusMaxSeatSelectionErrorEvent
import app.analytics.events.StatusPackagesPaymentConfirmation
import app.analytics.events.StatusRegistration
import app.analytics.events.StatusReservationCancelled
import app.analytics.events.StatusSearchResultFailure
import app.analytics.events.StatusSeatNotAvailableError
import app.analytics.events.StatusSelectHomeTimeIntentSuccessfully
import app.analytics.events.StatusShiftReservedSuccessfully
import app.analytics.events.StatusShiftReservedWithFailure
import app.analytics.events.StatusSignInErrorEvent
import app.analytics.events.StatusSignUpCompleted
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookRideEvent
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent
import app.analytics.events.StatusSuccessfullyBookTripEvent
import app.analytics.events.StatusSuccessfullyChangeLanguageEvent
import app.analytics.events.StatusSuccessfullySignInEvent
import app.analytics.events.StatusSuccessfullyVerifyPhoneEvent
import app.analytics.events.StatusUserCityChanged
import app.analytics.events.StatusVerifyPhoneErrorEvent
import app.analytics.events.SwitchFareclassAction
import app.analytics.events.TicketDisplayedScreen
import app.analytics.events.TimeFilterErrorStatus
import app.analytics.events.ToggleBookingMapAction
import app.analytics.events.ToggleSortingAction
import app.analytics.events.TrackActiveRideAction
import app.analytics.events.TravelScreenBookingConfirmationEvent
import app.analytics.events.TravelSearchFiltersScreenOpenedEvent
import app.analytics.events.TravelSearchResultsLoaded
import app.analytics.events.TravelSearchScreenResultLoaded
import app.analytics.events.TripHelpChatAction
import app.analytics.events.VerifyOldNumberAction
import app.analytics.events.ViewAllCrossSellPackagesAction
import app.analytics.events.ViewAllTripsAction
import app.analytics.events.ViewBusArrivedAction
import app.analytics.events.ViewBusArrivingSoonAction
import app.analytics.events.ViewDrInfoPostbookingAction
import app.analytics.events.ViewDrInfoPrebookingAction
import app.analytics.events.ViewFareBreakdownAction
import app.analytics.events.ViewLateBannerAction
import app.analytics.events.ViewPoliciesAction
import app.analytics.events.ViewPolicyWhileCancelAction
import app.analytics.events.ViewRideStartedAction
import app.analytics.events.ViewTicketAction
import app.analytics.events.ViewToggleNudgeAction
import app.analytics.events.WithdrawConsentAction
import app.analytics.events.WithdrawConsentCancelAction
import app.analytics.events.WithdrawConsentConfirmAction
import app.analytics.events.WithdrawNotificationScreen
import app.analytics.events.YourPastTripsScreen
import app.analytics.events.YourUpcomingTripsScreen
import app.analytics.events2.ActionAllLinesChooseLine
import app.analytics.events2.ActionAllLinesViewAllSelect
import app.analytics.events2.ActionUnknownEvent
import app.analytics.events2.PlatformEvent
import app.analytics.events2.ScreenOpenedEvent
import app.analytics.events2.SessionEvent
import app.analytics.events2.StatusAllLinesWidgetShown
import app.analytics.events2.StatusTravelExplorerSuccessEvent
import app.analytics.events2.TravelExplorerSelectCityEvent

/**
 * Holds the routing state for the whole process, since a Kotlin object has one instance: whatever
 * setHandlers stores is seen by every caller. It implements EventTracker so producers can call it
 * through the same interface as a sink. Its logEvent and newParams throw, however, so a callback
 * left to the interface default would reach track and fail here; a new EventTracker callback needs
 * an override below. Which slots a callback reaches, and in what order, is written out in each
 * body rather than looked up, so routing changes are made method by method.
 */
object EventDispatcher : EventTracker {
    /**
     * Gets the first look at every event that passes through a forwarding method; true ends that
     * call with no slot notified, and false lets forwarding go on. Being lateinit, it throws
     * UninitializedPropertyAccessException if such a method runs before setHandlers. Its parameter
     * is Any because no-argument callbacks hand it a fixed object rather than a caller's value,
     * e.g. onBackFromResultsAction passes BackFromResultsAction.INSTANCE. setUser and
     * resetAnalyticsData never consult it.
     */
    private lateinit var defaultHandler: (Any) -> Boolean

    /**
     * Filled from setHandlers' appInit argument. Only the methods that name it call it, among them
     * onPurchase, onScreenSearchResults, onSignInAction and onScreenTripDetailsEvent; most
     * callbacks skip this slot entirely.
     */
    private var fifthListener: EventTracker? = null

    /**
     * Filled from the dsDest argument. Most methods call it, and some call it alone, for example
     * onActionRescheduleReservationEvent, onManageReservationsAction and dispatchInput, so an
     * event sent there reaches no sink when this slot is null.
     */
    private var primaryListener: EventTracker? = null

    /**
     * Filled from the bookState argument. Few methods call it: onFacebookSubscribe and
     * dispatchTick call nothing else. It also gets booking-success and sign-up callbacks such as
     * onBookTripSuccess, onSignUpCompleted and actionSignUp, plus onPurchase, setUser and
     * resetAnalyticsData.
     */
    private var fourthListener: EventTracker? = null

    /**
     * Filled from the bookDest argument. It is part of most three-slot methods, usually called
     * last. Some methods place it earlier (onChoosePickupStationAction, onCitySearchStart,
     * dispatchAddPassengerDetailsTrigger), and many skip it.
     */
    private var tertiaryListener: EventTracker? = null

    /**
     * Filled from the aggDest argument, and the only slot registerAnalytics sets. It is usually
     * called first, yet some methods leave it out, e.g. onReferralButtonClicked,
     * onSideMenuBusinessTrips and onFeedbackSubmitted.
     */
    private var secondaryListener: EventTracker? = null

    /**
     * Registers the app's analytics tracker as the secondary listener, the slot every tracker
     * event reaches, together with the default handler; the other slots are left empty.
     */
    fun registerAnalytics(tracker: EventTracker, defaultHandler: (Any) -> Boolean) =
        setHandlers(null, tracker, null, null, null, defaultHandler)

    /** A purchase logged through the tracker interface goes the way of onPurchase. */
    override fun logPurchase(event: Purchase) = onPurchase(event)

    /** The search list's clear icon was tapped. */
    override fun logClearSearch() {
        // ActionClearSearch is written with its package because it is not imported. It is used as
        // an object value, the same one the interface's logClearSearch tracks, so the handler and
        // a sink see one object.
        if (defaultHandler(app.analytics.events.ActionClearSearch)) return
        // secondaryListener is the only slot called for a cleared search; primary and tertiary
        // never receive it.
        secondaryListener?.logClearSearch()
    }

    /** The launch screen was opened with a referral code in its deep link. */
    override fun trackReferralCodeReceived() {
        // The handler receives ReferralCodeReceivedStatus.INSTANCE even though the listeners'
        // trackReferralCodeReceived takes no argument; each listener's default builds the same
        // singleton again when it tracks.
        if (defaultHandler(ReferralCodeReceivedStatus.INSTANCE)) return
        secondaryListener?.trackReferralCodeReceived()
        primaryListener?.trackReferralCodeReceived()
        tertiaryListener?.trackReferralCodeReceived()
    }

    /**
     * First of the null-test-then-!! bodies: the fields are mutable properties of an object, so
     * Kotlin will not smart-cast them after the check, and !! asserts they are non-null. Slots run
     * in the order written, synchronously, and nothing catches. An exception from
     * secondaryListener therefore keeps primary and tertiary from seeing the event and reaches the
     * caller.
     */
    override fun onActionCancelBookingEvent(event: ActionCancelBooking) {
        if (defaultHandler(event)) {
            return
        }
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
     * No-argument callback: the handler is given SeenModifyAction.INSTANCE, while the listeners
     * get no argument and fall back on EventTracker.onSeenModifyAction, which tracks that same
     * singleton.
     */
    override fun onSeenModifyAction() {
        val event = SeenModifyAction.INSTANCE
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

    /**
     * ActionBookTravelRideInErrorEvent goes to secondary, primary and tertiary; fourth and fifth
     * are not called.
     */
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

    /**
     * ScreenVerifyPhoneEvent reaches secondary, primary and tertiary, in that order.
     */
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
     * Only secondary and primary get YourUpcomingTripsScreen; tertiaryListener is not called,
     * unlike most of the methods around it.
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
     * ScreenEnterPhoneEvent goes to secondary, then primary; tertiary, fourth and fifth are left
     * out.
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
     * Only primaryListener is called. After registerAnalytics alone, which leaves that slot null,
     * a false from the handler means no listener receives this reschedule event.
     */
    override fun onActionRescheduleReservationEvent(event: ActionRescheduleReservation) {
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onActionRescheduleReservationEvent(event)
        }
    }

    /**
     * SessionEvent comes from the events2 package rather than events, but is routed the same way:
     * secondary, primary, tertiary.
     */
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

    /**
     * ActionClickViewAllEvent reaches the three usual slots in secondary, primary, tertiary order.
     */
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
     * Here tertiaryListener runs before primaryListener. The handler sees
     * ChoosePickupStationAction.INSTANCE, the object EventTracker.onChoosePickupStationAction
     * tracks.
     */
    override fun onChoosePickupStationAction() {
        val event = ChoosePickupStationAction.INSTANCE
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onChoosePickupStationAction()
        }
        if (tertiaryListener != null) {
            tertiaryListener!!.onChoosePickupStationAction()
        }
        if (primaryListener != null) {
            primaryListener!!.onChoosePickupStationAction()
        }
    }

    /**
     * ActionEnterLocation goes to secondary, primary and tertiary.
     */
    override fun onActionEnterLocationEvent(event: ActionEnterLocation) {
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
     * ActionEvlaVioReservation goes to secondary and primary only; tertiary is skipped.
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
     * primaryListener is called before secondaryListener here, the reverse of the usual order, and
     * tertiary is not called. The order matters only when one listener's side effects are visible
     * to the next.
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
     * Only secondaryListener gets ActionAllLinesScreenOpenEvent; this is one of the few events
     * routed to that slot alone.
     */
    override fun onActionAllLinesScreenOpenEvent(event: ActionAllLinesScreenOpenEvent) {
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onActionAllLinesScreenOpenEvent(event)
        }
    }

    /**
     * The handler gets BackFromResultsAction.INSTANCE; secondary, primary and tertiary then run
     * their no-argument onBackFromResultsAction.
     */
    override fun onBackFromResultsAction() {
        val event = BackFromResultsAction.INSTANCE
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

    /**
     * ActionMinoVioChoose reaches secondary, primary and tertiary.
     */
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

    /**
     * OpenExploreAction.INSTANCE is the object offered to the handler; the three listeners follow
     * in secondary, primary, tertiary order.
     */
    override fun onOpenExploreAction() {
        val event = OpenExploreAction.INSTANCE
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

    /**
     * The same ActionClickEvent instance reaches the handler and each listener; none of them gets
     * a copy.
     */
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
     * secondaryListener, then tertiaryListener; primaryListener is never told about
     * ViewBusArrivingSoonAction.
     */
    override fun onViewBusArrivingSoonAction() {
        val event = ViewBusArrivingSoonAction.INSTANCE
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
     * ScreenEvlaVioConfirmation goes to secondary and primary; tertiary is not called.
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
     * Only primaryListener receives ManageReservationsAction, so with that slot empty the handler
     * is the event's only receiver.
     */
    override fun onManageReservationsAction() {
        val event = ManageReservationsAction.INSTANCE
        if (defaultHandler(event)) {
            return
        }
        if (primaryListener != null) {
            primaryListener!!.onManageReservationsAction()
        }
    }

    /**
     * ActionApplyTravelSearchResultFiltersEvent reaches secondary, primary and tertiary.
     */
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

    /**
     * StatusLiveBusStatus reaches secondary, primary and tertiary.
     */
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

    /**
     * DeleteConfirmedAction.INSTANCE is offered to the handler; the listeners then run secondary,
     * primary, tertiary.
     */
    override fun onDeleteConfirmedAction() {
        val event = DeleteConfirmedAction.INSTANCE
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

    /**
     * SeenModifyStatus is used as an object value with no INSTANCE, unlike SeenModifyAction above.
     * It is still the same object EventTracker.onSeenModifyStatus tracks, so the handler and the
     * sinks agree.
     */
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
     * secondaryListener is skipped for ReferralCodeInvalidStatus: only primary and tertiary are
     * called.
     */
    override fun onReferralCodeInvalidStatus() {
        val event = ReferralCodeInvalidStatus.INSTANCE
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
     * ActionChangeDay reaches secondary and primary; tertiary is not called.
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
     * NextSeenBusLocation goes to secondaryListener alone.
     */
    override fun onNextSeenBusLocation() {
        val event = NextSeenBusLocation.INSTANCE
        if (defaultHandler(event)) {
            return
        }
        if (secondaryListener != null) {
            secondaryListener!!.onNextSeenBusLocation()
        }
    }

    /**
     * primaryListener is called first for DisplayTripUpdate, then secondary, then tertiary.
     */
    override fun onDisplayTripUpdateEvent(event: DisplayTripUpdate) {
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

    /**
     * ActionLabelSavedPlace reaches secondary, primary and tertiary.
     */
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

    /**
     * ActionSelectCancelBookingReason reaches secondary, primary and tertiary.
     */
    override fun onActionSelectCancelBookingReasonEvent(event: ActionSelectCancelBookingReason) {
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

    /**
     * This Event2 entry point for ActionSelectCountry reaches secondary, primary and tertiary.
     * onActionSelectCountryEvent takes the same type but reaches secondary, fifth and primary, so
     * a handler cannot tell the two entry points apart from the object alone.
     */
    override fun onActionSelectCountryEvent2(event: ActionSelectCountry) {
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
     * BusinessProfileScreen.INSTANCE goes to primary and tertiary only; secondaryListener never
     * sees it.
     */
    override fun onBusinessProfileScreen() {
        val event = BusinessProfileScreen.INSTANCE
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
     * ExploreOpenedStatus is an object value without INSTANCE. Secondary and primary are called;
     * tertiary is not.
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
     * ActionCancelReservation goes only to primaryListener, whereas ActionCancelBooking above goes
     * to three slots.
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
     * ScreenOpenedEvent is an object from events2, and the trailing semicolon changes nothing. All
     * three usual slots are called.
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

  /**
   * From this method on, the bodies use ?. calls, which read each field once and skip a null slot,
   * with the same effect as the !! form earlier. ScreenSelectCity runs tertiary before primary.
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
   * primaryListener leads for MissedRescheduleAction, then secondary, then tertiary.
   */
  override fun onMissedRescheduleAction() {
    if (defaultHandler(MissedRescheduleAction.INSTANCE)) {
      return
    }
    primaryListener?.onMissedRescheduleAction()
    secondaryListener?.onMissedRescheduleAction()
    tertiaryListener?.onMissedRescheduleAction()
  }

  /**
   * MinoVioUncoveredAreaScreen.INSTANCE goes to secondary, primary and tertiary.
   */
  override fun onMinoVioUncoveredAreaScreen() {
    if (defaultHandler(MinoVioUncoveredAreaScreen.INSTANCE)) {
      return
    }
    secondaryListener?.onMinoVioUncoveredAreaScreen()
    primaryListener?.onMinoVioUncoveredAreaScreen()
    tertiaryListener?.onMinoVioUncoveredAreaScreen()
  }

  /**
   * ActionCallCaptain reaches secondary and primary only.
   */
  override fun onActionCallCaptain(event: ActionCallCaptain) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionCallCaptain(event)
    primaryListener?.onActionCallCaptain(event)
  }

  /**
   * ActionChangePhoneCodeEvent reaches secondary and primary only.
   */
  override fun onActionChangePhoneCode(event: ActionChangePhoneCodeEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionChangePhoneCode(event)
    primaryListener?.onActionChangePhoneCode(event)
  }

  /**
   * ClickDrInfoBannerAction.INSTANCE goes to secondary, primary and tertiary.
   */
  override fun onClickDrInfoBanner() {
    if (defaultHandler(ClickDrInfoBannerAction.INSTANCE)) {
      return
    }
    secondaryListener?.onClickDrInfoBanner()
    primaryListener?.onClickDrInfoBanner()
    tertiaryListener?.onClickDrInfoBanner()
  }

  /**
   * ActionAllLinesViewAllSelect, from events2, goes to the three usual slots.
   */
  override fun onActionAllLinesViewAllSelect(event: ActionAllLinesViewAllSelect) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionAllLinesViewAllSelect(event)
    primaryListener?.onActionAllLinesViewAllSelect(event)
    tertiaryListener?.onActionAllLinesViewAllSelect(event)
  }

  /**
   * ActionProceedSeatSelectionEvent goes to secondary, primary and tertiary; onProceedSeatMap
   * takes ActionProceedSeatMapSelectionEvent and has the same route.
   */
  override fun onActionProceedSeatSelection(event: ActionProceedSeatSelectionEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionProceedSeatSelection(event)
    primaryListener?.onActionProceedSeatSelection(event)
    tertiaryListener?.onActionProceedSeatSelection(event)
  }

  /**
   * ActionCopyDetailsToggleEvent goes to secondary, primary and tertiary.
   */
  override fun onActionCopyDetailsToggle(event: ActionCopyDetailsToggleEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionCopyDetailsToggle(event)
    primaryListener?.onActionCopyDetailsToggle(event)
    tertiaryListener?.onActionCopyDetailsToggle(event)
  }

  /**
   * SideMenuBusinessTripsAction skips secondaryListener: primary, then tertiary.
   */
  override fun onSideMenuBusinessTrips() {
    if (defaultHandler(SideMenuBusinessTripsAction.INSTANCE)) {
      return
    }
    primaryListener?.onSideMenuBusinessTrips()
    tertiaryListener?.onSideMenuBusinessTrips()
  }

  /**
   * LandingScreen.INSTANCE reaches secondary and primary, not tertiary.
   */
  override fun onLandingScreen() {
    if (defaultHandler(LandingScreen.INSTANCE)) {
      return
    }
    secondaryListener?.onLandingScreen()
    primaryListener?.onLandingScreen()
  }

  /**
   * ActionConfirmLocationOnMap is sent to primaryListener alone.
   */
  override fun onActionConfirmLocationOnMap(event: ActionConfirmLocationOnMap) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionConfirmLocationOnMap(event)
  }

  /**
   * ActionChooseAnotherTiming goes to secondary, primary and tertiary.
   */
  override fun onActionChooseAnotherTiming(event: ActionChooseAnotherTiming) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionChooseAnotherTiming(event)
    primaryListener?.onActionChooseAnotherTiming(event)
    tertiaryListener?.onActionChooseAnotherTiming(event)
  }

  /**
   * ActionTripUpdateOK starts with primaryListener, then secondary and tertiary.
   */
  override fun onActionTripUpdateOK(event: ActionTripUpdateOK) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionTripUpdateOK(event)
    secondaryListener?.onActionTripUpdateOK(event)
    tertiaryListener?.onActionTripUpdateOK(event)
  }

  /**
   * WithdrawConsentCancelAction.INSTANCE goes to secondary, primary and tertiary.
   */
  override fun onWithdrawConsentCancel() {
    if (defaultHandler(WithdrawConsentCancelAction.INSTANCE)) {
      return
    }
    secondaryListener?.onWithdrawConsentCancel()
    primaryListener?.onWithdrawConsentCancel()
    tertiaryListener?.onWithdrawConsentCancel()
  }

  /**
   * ScreenConfirmCancellationEvent goes to secondary, primary and tertiary.
   */
  override fun onScreenConfirmCancellation(event: ScreenConfirmCancellationEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onScreenConfirmCancellation(event)
    primaryListener?.onScreenConfirmCancellation(event)
    tertiaryListener?.onScreenConfirmCancellation(event)
  }

  /**
   * BookReturnRideAction.INSTANCE reaches secondary and primary only.
   */
  override fun onBookReturnRide() {
    if (defaultHandler(BookReturnRideAction.INSTANCE)) {
      return
    }
    secondaryListener?.onBookReturnRide()
    primaryListener?.onBookReturnRide()
  }

  /**
   * ActionSelectTravelSuggestion calls primary before secondary; tertiary is skipped.
   */
  override fun onActionSelectTravelSuggestion(event: ActionSelectTravelSuggestion) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionSelectTravelSuggestion(event)
    secondaryListener?.onActionSelectTravelSuggestion(event)
  }

  /**
   * fourthListener is the only slot called for FacebookSubscribe, so registerAnalytics alone,
   * which leaves that slot null, delivers it to no listener.
   */
  override fun onFacebookSubscribe(event: FacebookSubscribe) {
    if (defaultHandler(event)) {
      return
    }
    fourthListener?.onFacebookSubscribe(event)
  }

  /**
   * IncorrectSearchEvent reaches secondary, primary and tertiary.
   */
  override fun onIncorrectSearch(event: IncorrectSearchEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onIncorrectSearch(event)
    primaryListener?.onIncorrectSearch(event)
    tertiaryListener?.onIncorrectSearch(event)
  }

  /**
   * ActionUnknownEvent is an object value from events2, handed to the handler as is; all three
   * usual slots follow.
   */
  override fun onActionUnknownEvent() {
    if (defaultHandler(ActionUnknownEvent)) {
      return
    }
    secondaryListener?.onActionUnknownEvent()
    primaryListener?.onActionUnknownEvent()
    tertiaryListener?.onActionUnknownEvent()
  }

  /**
   * StatusLastSeenLabelLoaded reaches secondary, primary and tertiary.
   */
  override fun onStatusLastSeenLabelLoaded(event: StatusLastSeenLabelLoaded) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onStatusLastSeenLabelLoaded(event)
    primaryListener?.onStatusLastSeenLabelLoaded(event)
    tertiaryListener?.onStatusLastSeenLabelLoaded(event)
  }

  /**
   * ActionUpdateSeatsEvent reaches secondary, primary and tertiary.
   */
  override fun onActionUpdateSeats(event: ActionUpdateSeatsEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionUpdateSeats(event)
    primaryListener?.onActionUpdateSeats(event)
    tertiaryListener?.onActionUpdateSeats(event)
  }

  /**
   * AddCreditButtonAction goes to primary, then secondary; tertiary is not called.
   */
  override fun onAddCreditButton() {
    if (defaultHandler(AddCreditButtonAction.INSTANCE)) {
      return
    }
    primaryListener?.onAddCreditButton()
    secondaryListener?.onAddCreditButton()
  }

  /**
   * ActionSearchStartEvent calls primary before secondary, with no tertiary.
   */
  override fun onActionSearchStart(event: ActionSearchStartEvent) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onActionSearchStart(event)
    secondaryListener?.onActionSearchStart(event)
  }

  /**
   * ReservationsLoadedStatus goes to primaryListener only.
   */
  override fun onReservationsLoaded(event: ReservationsLoadedStatus) {
    if (defaultHandler(event)) {
      return
    }
    primaryListener?.onReservationsLoaded(event)
  }

  /**
   * ActionMinoVioChooseDate goes to secondary, primary and tertiary.
   */
  override fun onActionMinoVioChooseDate(event: ActionMinoVioChooseDate) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionMinoVioChooseDate(event)
    primaryListener?.onActionMinoVioChooseDate(event)
    tertiaryListener?.onActionMinoVioChooseDate(event)
  }

  /**
   * ActionEditSeatSelection goes to secondary, primary and tertiary.
   */
  override fun onActionEditSeatSelection(event: ActionEditSeatSelection) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionEditSeatSelection(event)
    primaryListener?.onActionEditSeatSelection(event)
    tertiaryListener?.onActionEditSeatSelection(event)
  }

  /**
   * DeactivationProgressScreen.INSTANCE goes to secondary, primary and tertiary.
   */
  override fun onDeactivationProgressScreen() {
    if (defaultHandler(DeactivationProgressScreen.INSTANCE)) {
      return
    }
    secondaryListener?.onDeactivationProgressScreen()
    primaryListener?.onDeactivationProgressScreen()
    tertiaryListener?.onDeactivationProgressScreen()
  }

  /**
   * PassengerGovernmentIdClickedAction reaches the three usual slots;
   * ActionPassengerGovernmentIdSelected has its own method further down with the same route.
   */
  override fun onPassengerGovernmentIdClicked(event: PassengerGovernmentIdClickedAction) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onPassengerGovernmentIdClicked(event)
    primaryListener?.onPassengerGovernmentIdClicked(event)
    tertiaryListener?.onPassengerGovernmentIdClicked(event)
  }

  /**
   * tertiaryListener runs first, then primary; secondaryListener never receives
   * ReferralButtonClickedAction.
   */
  override fun onReferralButtonClicked() {
    if (defaultHandler(ReferralButtonClickedAction.INSTANCE)) {
      return
    }
    tertiaryListener?.onReferralButtonClicked()
    primaryListener?.onReferralButtonClicked()
  }

  /**
   * StatusVerifyPhoneErrorEvent skips primaryListener: secondary, then tertiary.
   */
  override fun onStatusVerifyPhoneError(event: StatusVerifyPhoneErrorEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onStatusVerifyPhoneError(event)
    tertiaryListener?.onStatusVerifyPhoneError(event)
  }

  /**
   * ReservePrivateFleetAction.INSTANCE goes to primaryListener alone.
   */
  override fun onReservePrivateFleet() {
    if (defaultHandler(ReservePrivateFleetAction.INSTANCE)) {
      return
    }
    primaryListener?.onReservePrivateFleet()
  }

  /**
   * CitySearchStartAction goes to secondary, then tertiary, then primary.
   */
  override fun onCitySearchStart() {
    if (defaultHandler(CitySearchStartAction.INSTANCE)) {
      return
    }
    secondaryListener?.onCitySearchStart()
    tertiaryListener?.onCitySearchStart()
    primaryListener?.onCitySearchStart()
  }

  /**
   * DeselectOperatorAction.INSTANCE reaches secondary, primary and tertiary; SelectOperatorAction
   * travels through dispatchReset instead.
   */
  override fun onDeselectOperator() {
    if (defaultHandler(DeselectOperatorAction.INSTANCE)) {
      return
    }
    secondaryListener?.onDeselectOperator()
    primaryListener?.onDeselectOperator()
    tertiaryListener?.onDeselectOperator()
  }

  /**
   * ActionChangePaymentEvent goes to the three usual slots; ScreenChangePaymentEvent goes through
   * onChangePayment with the same route.
   */
  override fun onActionChangePayment(event: ActionChangePaymentEvent) {
    if (defaultHandler(event)) {
      return
    }
    secondaryListener?.onActionChangePayment(event)
    primaryListener?.onActionChangePayment(event)
    tertiaryListener?.onActionChangePayment(event)
  }

  /**
   * Always throws: the dispatcher routes events but is not a sink. Sinks receive logEvent calls
   * from their own EventTracker defaults when those call track.
   */
  override fun logEvent(event: NamedItem, params: AnalyticsLogger.EventParams) {
    throw UnsupportedOperationException()
  }

  /**
   * For the dispatch-prefixed, no-argument methods, the event comes from EventTracker's defaults
   * rather than from the method name. dispatchRequest stands for
   * ClickBookingScreenMapAction.INSTANCE, which the handler receives here and each slot's default
   * tracks. Keep the object here and the one in the interface default in step when either changes.
   */
  override fun dispatchRequest() {
    if (defaultHandler(ClickBookingScreenMapAction.INSTANCE)) return
    secondaryListener?.dispatchRequest()
    primaryListener?.dispatchRequest()
    tertiaryListener?.dispatchRequest()
  }

  /**
   * dispatchTick carries AddPaymentInfoEvent.INSTANCE and reaches fourthListener only.
   */
  override fun dispatchTick() {
    if (defaultHandler(AddPaymentInfoEvent.INSTANCE)) return
    fourthListener?.dispatchTick()
  }

  /**
   * dispatchRender carries TicketDisplayedScreen.INSTANCE to secondary, primary and tertiary.
   */
  override fun dispatchRender() {
    if (defaultHandler(TicketDisplayedScreen.INSTANCE)) return
    secondaryListener?.dispatchRender()
    primaryListener?.dispatchRender()
    tertiaryListener?.dispatchRender()
  }

  /**
   * dispatchConfigChange takes an ActionShareFawryCode and passes it to secondary and primary.
   */
  override fun dispatchConfigChange(event: ActionShareFawryCode) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchConfigChange(event)
    primaryListener?.dispatchConfigChange(event)
  }

  /**
   * dispatchStartup carries GrantLocationAccessAction.INSTANCE; primary runs before secondary and
   * tertiary.
   */
  override fun dispatchStartup() {
    if (defaultHandler(GrantLocationAccessAction.INSTANCE)) return
    primaryListener?.dispatchStartup()
    secondaryListener?.dispatchStartup()
    tertiaryListener?.dispatchStartup()
  }

  /**
   * dispatchShutdown carries ScanQrAllowCameraAction.INSTANCE to secondary and primary.
   */
  override fun dispatchShutdown() {
    if (defaultHandler(ScanQrAllowCameraAction.INSTANCE)) return
    secondaryListener?.dispatchShutdown()
    primaryListener?.dispatchShutdown()
  }

  /**
   * dispatchDrag passes StatusShiftReservedWithFailure to primaryListener only.
   * StatusShiftReservedSuccessfully takes a dispatch overload that has the same single slot.
   */
  override fun dispatchDrag(event: StatusShiftReservedWithFailure) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchDrag(event)
  }

  /**
   * dispatchResize passes StatusUserCityChanged to secondary, primary and tertiary.
   */
  override fun dispatchResize(event: StatusUserCityChanged) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchResize(event)
    primaryListener?.dispatchResize(event)
    tertiaryListener?.dispatchResize(event)
  }

  /**
   * dispatchInput passes ActionChangeDirection to primaryListener alone.
   */
  override fun dispatchInput(event: ActionChangeDirection) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchInput(event)
  }

  /**
   * dispatchReport passes StatusBookTripErrorEvent to the three usual slots.
   */
  override fun dispatchReport(event: StatusBookTripErrorEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchReport(event)
    primaryListener?.dispatchReport(event)
    tertiaryListener?.dispatchReport(event)
  }

  /**
   * dispatchSelect passes ScreenNormeTra to primary and tertiary, skipping secondary.
   */
  override fun dispatchSelect(event: ScreenNormeTra) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchSelect(event)
    tertiaryListener?.dispatchSelect(event)
  }

  /**
   * dispatchPlatform hands the PlatformEvent object, from events2, to the handler and calls the
   * three usual slots.
   */
  override fun dispatchPlatform() {
    if (defaultHandler(PlatformEvent)) return
    secondaryListener?.dispatchPlatform()
    primaryListener?.dispatchPlatform()
    tertiaryListener?.dispatchPlatform()
  }

  /**
   * dispatchUpdate carries ViewFareBreakdownAction.INSTANCE; primary leads, then secondary and
   * tertiary.
   */
  override fun dispatchUpdate() {
    if (defaultHandler(ViewFareBreakdownAction.INSTANCE)) return
    primaryListener?.dispatchUpdate()
    secondaryListener?.dispatchUpdate()
    tertiaryListener?.dispatchUpdate()
  }

  /**
   * dispatchFocus passes ActionConfirmReservation to primaryListener alone.
   */
  override fun dispatchFocus(event: ActionConfirmReservation) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchFocus(event)
  }

  /**
   * dispatchState carries ViewAllCrossSellPackagesAction.INSTANCE to primary and tertiary.
   */
  override fun dispatchState() {
    if (defaultHandler(ViewAllCrossSellPackagesAction.INSTANCE)) return
    primaryListener?.dispatchState()
    tertiaryListener?.dispatchState()
  }

  /**
   * dispatchValidate carries EditMpesaNumberAction.INSTANCE to secondary, primary and tertiary.
   */
  override fun dispatchValidate() {
    if (defaultHandler(EditMpesaNumberAction.INSTANCE)) return
    secondaryListener?.dispatchValidate()
    primaryListener?.dispatchValidate()
    tertiaryListener?.dispatchValidate()
  }

  /**
   * dispatchDisconnect carries RideNotStartedBannerStatus.INSTANCE to secondary and primary.
   */
  override fun dispatchDisconnect() {
    if (defaultHandler(RideNotStartedBannerStatus.INSTANCE)) return
    secondaryListener?.dispatchDisconnect()
    primaryListener?.dispatchDisconnect()
  }

  /**
   * dispatchClick passes StatusAddCredit to primary, then secondary.
   */
  override fun dispatchClick(event: StatusAddCredit) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchClick(event)
    secondaryListener?.dispatchClick(event)
  }

  /**
   * dispatchSave carries ViewToggleNudgeAction.INSTANCE to primary, then secondary;
   * CloseToggleNudgeAction takes the same two slots in the same order.
   */
  override fun dispatchSave() {
    if (defaultHandler(ViewToggleNudgeAction.INSTANCE)) return
    primaryListener?.dispatchSave()
    secondaryListener?.dispatchSave()
  }

  /**
   * dispatchLoad passes ActionNotificationOpened to secondary and primary.
   */
  override fun dispatchLoad(event: ActionNotificationOpened) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchLoad(event)
    primaryListener?.dispatchLoad(event)
  }

  /**
   * dispatchAlert passes ActionPackagesPaymentConfirmation to primary, then secondary.
   * onStatusPackagesPaymentConfirmation and forwardEvent(ScreenPackagesPaymentConfirmation) also
   * put primary first.
   */
  override fun dispatchAlert(event: ActionPackagesPaymentConfirmation) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchAlert(event)
    secondaryListener?.dispatchAlert(event)
  }

  /**
   * dispatchClose passes ActionEndSearchResults to secondary, primary and tertiary.
   */
  override fun dispatchClose(event: ActionEndSearchResults) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchClose(event)
    primaryListener?.dispatchClose(event)
    tertiaryListener?.dispatchClose(event)
  }

  /**
   * dispatchFrame passes ActionPopupAppRatingCall to secondary, primary and tertiary.
   */
  override fun dispatchFrame(event: ActionPopupAppRatingCall) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchFrame(event)
    primaryListener?.dispatchFrame(event)
    tertiaryListener?.dispatchFrame(event)
  }

  /**
   * dispatchNotice passes ActionScreenCrossSellRecommendation to primary and tertiary.
   */
  override fun dispatchNotice(event: ActionScreenCrossSellRecommendation) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchNotice(event)
    tertiaryListener?.dispatchNotice(event)
  }

  /**
   * dispatchHover carries PrivateRequestedSuccessStatus.INSTANCE to secondary, primary and
   * tertiary.
   */
  override fun dispatchHover() {
    if (defaultHandler(PrivateRequestedSuccessStatus.INSTANCE)) return
    secondaryListener?.dispatchHover()
    primaryListener?.dispatchHover()
    tertiaryListener?.dispatchHover()
  }

  /**
   * dispatchTimer passes ActionSelectAlternateTrip; primary runs first, then secondary and
   * tertiary.
   */
  override fun dispatchTimer(event: ActionSelectAlternateTrip) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchTimer(event)
    secondaryListener?.dispatchTimer(event)
    tertiaryListener?.dispatchTimer(event)
  }

  /**
   * dispatchLayout carries ClickTncAction.INSTANCE to the three usual slots.
   */
  override fun dispatchLayout() {
    if (defaultHandler(ClickTncAction.INSTANCE)) return
    secondaryListener?.dispatchLayout()
    primaryListener?.dispatchLayout()
    tertiaryListener?.dispatchLayout()
  }

  /**
   * dispatchReset carries SelectOperatorAction.INSTANCE to secondary, primary and tertiary.
   */
  override fun dispatchReset() {
    if (defaultHandler(SelectOperatorAction.INSTANCE)) return
    secondaryListener?.dispatchReset()
    primaryListener?.dispatchReset()
    tertiaryListener?.dispatchReset()
  }

  /**
   * dispatchStop carries ClickPrivacyPolicyAction.INSTANCE to secondary, primary and tertiary.
   */
  override fun dispatchStop() {
    if (defaultHandler(ClickPrivacyPolicyAction.INSTANCE)) return
    secondaryListener?.dispatchStop()
    primaryListener?.dispatchStop()
    tertiaryListener?.dispatchStop()
  }

  /**
   * dispatchPlay carries ChooseLineAction.INSTANCE to secondaryListener only.
   */
  override fun dispatchPlay() {
    if (defaultHandler(ChooseLineAction.INSTANCE)) return
    secondaryListener?.dispatchPlay()
  }

  /**
   * dispatchPause carries ViewPolicyWhileCancelAction.INSTANCE to the three usual slots.
   */
  override fun dispatchPause() {
    if (defaultHandler(ViewPolicyWhileCancelAction.INSTANCE)) return
    secondaryListener?.dispatchPause()
    primaryListener?.dispatchPause()
    tertiaryListener?.dispatchPause()
  }

  /**
   * dispatchConnect carries TripHelpChatAction.INSTANCE to primary and tertiary.
   */
  override fun dispatchConnect() {
    if (defaultHandler(TripHelpChatAction.INSTANCE)) return
    primaryListener?.dispatchConnect()
    tertiaryListener?.dispatchConnect()
  }

  /**
   * dispatchMessage passes ActionSelectTravelTripResultEvent to secondary, primary and tertiary;
   * dispatchPrompt does the same for ActionSelectTripResultEvent.
   */
  override fun dispatchMessage(event: ActionSelectTravelTripResultEvent) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchMessage(event)
    primaryListener?.dispatchMessage(event)
    tertiaryListener?.dispatchMessage(event)
  }

  /**
   * dispatchError passes DrBannerUpdate, with primary leading, then secondary and tertiary.
   */
  override fun dispatchError(event: DrBannerUpdate) {
    if (defaultHandler(event)) return
    primaryListener?.dispatchError(event)
    secondaryListener?.dispatchError(event)
    tertiaryListener?.dispatchError(event)
  }

  /**
   * dispatchResponse passes ActionSelectSeatFromMapEvent to secondary, primary and tertiary.
   */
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

  /**
   * dispatchScroll passes ActionDeleteSavedPlace to the three usual slots.
   */
  override fun dispatchScroll(event: ActionDeleteSavedPlace) {
    if (defaultHandler(event)) return
    secondaryListener?.dispatchScroll(event)
    primaryListener?.dispatchScroll(event)
    tertiaryListener?.dispatchScroll(event)
  }

    /**
     * StatusBookingConfigurationsFailure goes to secondary and primary. The no-argument
     * onBookingConfigurationsFailedStatus, carrying BookingConfigurationsFailedStatus.INSTANCE,
     * also adds fifthListener.
     */
    override fun onStatusBookingConfigurationsFailureEvent(event: StatusBookingConfigurationsFailure) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusBookingConfigurationsFailureEvent(event)
        primaryListener?.onStatusBookingConfigurationsFailureEvent(event)
    }

    /**
     * ShiftReservationScreen.INSTANCE goes to primaryListener alone.
     */
    override fun onShiftReservationScreen() {
        if (defaultHandler(ShiftReservationScreen.INSTANCE)) return
        primaryListener?.onShiftReservationScreen()
    }

    /**
     * LocationDisabledScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onLocationDisabledScreen() {
        if (defaultHandler(LocationDisabledScreen.INSTANCE)) return
        secondaryListener?.onLocationDisabledScreen()
        primaryListener?.onLocationDisabledScreen()
        tertiaryListener?.onLocationDisabledScreen()
    }

    /**
     * ToggleBookingMapAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onToggleBookingMapAction() {
        if (defaultHandler(ToggleBookingMapAction.INSTANCE)) return
        secondaryListener?.onToggleBookingMapAction()
        primaryListener?.onToggleBookingMapAction()
        tertiaryListener?.onToggleBookingMapAction()
    }

    /**
     * ActionBookTravelRideInReadyStateEvent reaches the same three slots, in the same order, as
     * onActionBookTravelRideInErrorEvent.
     */
    override fun onActionBookTravelRideReadyEvent(event: ActionBookTravelRideInReadyStateEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionBookTravelRideReadyEvent(event)
        primaryListener?.onActionBookTravelRideReadyEvent(event)
        tertiaryListener?.onActionBookTravelRideReadyEvent(event)
    }

    /**
     * ActionOpenPassengerDetailsEvent reaches secondary, primary and tertiary.
     */
    override fun onActionOpenPassengerDetailsEvent(event: ActionOpenPassengerDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionOpenPassengerDetailsEvent(event)
        primaryListener?.onActionOpenPassengerDetailsEvent(event)
        tertiaryListener?.onActionOpenPassengerDetailsEvent(event)
    }

    /**
     * SelectCreditAmountScreen.INSTANCE goes to primary, then secondary.
     */
    override fun onSelectCreditAmountScreen() {
        if (defaultHandler(SelectCreditAmountScreen.INSTANCE)) return
        primaryListener?.onSelectCreditAmountScreen()
        secondaryListener?.onSelectCreditAmountScreen()
    }

    /**
     * ActionMapToggle reaches secondary and primary; onToggleBookingMapAction, a separate
     * no-argument callback, also includes tertiary.
     */
    override fun onActionMapToggleEvent(event: ActionMapToggle) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionMapToggleEvent(event)
        primaryListener?.onActionMapToggleEvent(event)
    }

    /**
     * ActionConfirmCancellation goes to primaryListener only.
     */
    override fun onActionConfirmCancellation(event: ActionConfirmCancellation) {
        if (defaultHandler(event)) return
        primaryListener?.onActionConfirmCancellation(event)
    }

    /**
     * SelectDepartureWindowAction.INSTANCE reaches secondary, primary and tertiary, as does
     * onDeselectDepartureWindow.
     */
    override fun onSelectDepartureWindowAction() {
        if (defaultHandler(SelectDepartureWindowAction.INSTANCE)) return
        secondaryListener?.onSelectDepartureWindowAction()
        primaryListener?.onSelectDepartureWindowAction()
        tertiaryListener?.onSelectDepartureWindowAction()
    }

    /**
     * ActionPassengerGovernmentIdSelected reaches secondary, primary and tertiary.
     */
    override fun onActionPassengerGovernmentIdSelected(event: ActionPassengerGovernmentIdSelected) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionPassengerGovernmentIdSelected(event)
        primaryListener?.onActionPassengerGovernmentIdSelected(event)
        tertiaryListener?.onActionPassengerGovernmentIdSelected(event)
    }

    /**
     * MpesaPhoneNumberScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onMpesaPhoneNumberScreen() {
        if (defaultHandler(MpesaPhoneNumberScreen.INSTANCE)) return
        secondaryListener?.onMpesaPhoneNumberScreen()
        primaryListener?.onMpesaPhoneNumberScreen()
        tertiaryListener?.onMpesaPhoneNumberScreen()
    }

    /**
     * DeletePopupScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onDeletePopupScreen() {
        if (defaultHandler(DeletePopupScreen.INSTANCE)) return
        secondaryListener?.onDeletePopupScreen()
        primaryListener?.onDeletePopupScreen()
        tertiaryListener?.onDeletePopupScreen()
    }

    /**
     * CloseToggleNudgeAction.INSTANCE calls primary before secondary.
     */
    override fun onCloseToggleNudgeAction() {
        if (defaultHandler(CloseToggleNudgeAction.INSTANCE)) return
        primaryListener?.onCloseToggleNudgeAction()
        secondaryListener?.onCloseToggleNudgeAction()
    }

    /**
     * ActionTimeSelectorAppear goes to secondary and primary.
     */
    override fun onActionTimeSelectorAppearEvent(event: ActionTimeSelectorAppear) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionTimeSelectorAppearEvent(event)
        primaryListener?.onActionTimeSelectorAppearEvent(event)
    }

    /**
     * ReserveNowAction.INSTANCE goes to primaryListener alone.
     */
    override fun onReserveNowAction() {
        if (defaultHandler(ReserveNowAction.INSTANCE)) return
        primaryListener?.onReserveNowAction()
    }

    /**
     * StatusSelectHomeTimeIntentSuccessfully reaches secondary, primary and tertiary, the same
     * route as onSelectHomeTime.
     */
    override fun onStatusSelectHomeTimeIntentSuccessfully(event: StatusSelectHomeTimeIntentSuccessfully) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSelectHomeTimeIntentSuccessfully(event)
        primaryListener?.onStatusSelectHomeTimeIntentSuccessfully(event)
        tertiaryListener?.onStatusSelectHomeTimeIntentSuccessfully(event)
    }

    /**
     * SeatsUnavailableStatus.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onSeatsUnavailableStatus() {
        if (defaultHandler(SeatsUnavailableStatus.INSTANCE)) return
        secondaryListener?.onSeatsUnavailableStatus()
        primaryListener?.onSeatsUnavailableStatus()
        tertiaryListener?.onSeatsUnavailableStatus()
    }

    /**
     * ChooseDropoffStationAction.INSTANCE keeps the usual order, unlike
     * onChoosePickupStationAction, which calls tertiary before primary.
     */
    override fun onChooseDropoffStationAction() {
        if (defaultHandler(ChooseDropoffStationAction.INSTANCE)) return
        secondaryListener?.onChooseDropoffStationAction()
        primaryListener?.onChooseDropoffStationAction()
        tertiaryListener?.onChooseDropoffStationAction()
    }

    /**
     * ScreenAlternateTrips goes to primary first, then secondary, then tertiary.
     */
    override fun onScreenAlternateTrips(event: ScreenAlternateTrips) {
        if (defaultHandler(event)) return
        primaryListener?.onScreenAlternateTrips(event)
        secondaryListener?.onScreenAlternateTrips(event)
        tertiaryListener?.onScreenAlternateTrips(event)
    }

    /**
     * StatusSuccessfullyChangeLanguageEvent goes to primary, then secondary.
     */
    override fun onStatusSuccessfullyChangeLanguageEvent(event: StatusSuccessfullyChangeLanguageEvent) {
        if (defaultHandler(event)) return
        primaryListener?.onStatusSuccessfullyChangeLanguageEvent(event)
        secondaryListener?.onStatusSuccessfullyChangeLanguageEvent(event)
    }

    /**
     * SelectCrossSellPackageButtonAction.INSTANCE goes to primary and tertiary.
     */
    override fun onSelectCrossSellPackageButtonAction() {
        if (defaultHandler(SelectCrossSellPackageButtonAction.INSTANCE)) return
        primaryListener?.onSelectCrossSellPackageButtonAction()
        tertiaryListener?.onSelectCrossSellPackageButtonAction()
    }

    /**
     * OpenSideMenuAction.INSTANCE goes to primaryListener only.
     */
    override fun onOpenSideMenuAction() {
        if (defaultHandler(OpenSideMenuAction.INSTANCE)) return
        primaryListener?.onOpenSideMenuAction()
    }

    /**
     * ActionConfirmRescheduleTrip has primary leading, then secondary and tertiary.
     */
    override fun onActionConfirmRescheduleTrip(event: ActionConfirmRescheduleTrip) {
        if (defaultHandler(event)) return
        primaryListener?.onActionConfirmRescheduleTrip(event)
        secondaryListener?.onActionConfirmRescheduleTrip(event)
        tertiaryListener?.onActionConfirmRescheduleTrip(event)
    }

    /**
     * ScreenSelectCity2 uses the usual order, whereas onScreenSelectCity calls tertiary before
     * primary.
     */
    override fun onScreenSelectCity2(event: ScreenSelectCity2) {
        if (defaultHandler(event)) return
        secondaryListener?.onScreenSelectCity2(event)
        primaryListener?.onScreenSelectCity2(event)
        tertiaryListener?.onScreenSelectCity2(event)
    }

    /**
     * The handler is handed StatusCancellation.ScreenBookingCannotCancelEvent, a member nested in
     * StatusCancellation, not an instance passed by the caller. The three usual slots follow.
     */
    override fun onScreenBookingCannotCancelEvent() {
        if (defaultHandler(StatusCancellation.ScreenBookingCannotCancelEvent)) return
        secondaryListener?.onScreenBookingCannotCancelEvent()
        primaryListener?.onScreenBookingCannotCancelEvent()
        tertiaryListener?.onScreenBookingCannotCancelEvent()
    }

    /**
     * ScreenWallet reaches secondary, primary and tertiary.
     */
    override fun onScreenWallet(event: ScreenWallet) {
        if (defaultHandler(event)) return
        secondaryListener?.onScreenWallet(event)
        primaryListener?.onScreenWallet(event)
        tertiaryListener?.onScreenWallet(event)
    }

    /**
     * ActionSelectTime reaches secondary and primary.
     */
    override fun onActionSelectTime(event: ActionSelectTime) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectTime(event)
        primaryListener?.onActionSelectTime(event)
    }

    /**
     * DataSearchResultsEvent reaches secondary and primary.
     */
    override fun onDataSearchResultsEvent(event: DataSearchResultsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onDataSearchResultsEvent(event)
        primaryListener?.onDataSearchResultsEvent(event)
    }

    /**
     * Always throws, and its inferred return type is Nothing, which Kotlin accepts as an override.
     * EventTracker.track evaluates newParams before eventProperties and logEvent, so calling track
     * on the dispatcher fails here first.
     */
    override fun newParams() = throw UnsupportedOperationException()

    /**
     * ActionAllLinesChooseLine reaches secondary, primary and tertiary, while
     * ActionAllLinesScreenOpenEvent reaches secondary only.
     */
    override fun onActionAllLinesChooseLine(event: ActionAllLinesChooseLine) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionAllLinesChooseLine(event)
        primaryListener?.onActionAllLinesChooseLine(event)
        tertiaryListener?.onActionAllLinesChooseLine(event)
    }

    /**
     * TicketClickedEvent comes from a different package from the other events but is routed the
     * usual way, with primary first, then secondary and tertiary.
     */
    override fun onTicketClicked(event: TicketClickedEvent) {
        if (defaultHandler(event)) return
        primaryListener?.onTicketClicked(event)
        secondaryListener?.onTicketClicked(event)
        tertiaryListener?.onTicketClicked(event)
    }

    /**
     * TicketsLoadedEvent is used as an object value; the handler gets it, then primary, secondary
     * and tertiary are called.
     */
    override fun onTicketsLoaded() {
        if (defaultHandler(TicketsLoadedEvent)) return
        primaryListener?.onTicketsLoaded()
        secondaryListener?.onTicketsLoaded()
        tertiaryListener?.onTicketsLoaded()
    }

    /**
     * onHelpEvent accepts any NamedItem, so the handler must decide by the object's own type;
     * every help event shares the primary, secondary, tertiary route.
     */
    override fun onHelpEvent(event: NamedItem) {
        if (defaultHandler(event)) return
        primaryListener?.onHelpEvent(event)
        secondaryListener?.onHelpEvent(event)
        tertiaryListener?.onHelpEvent(event)
    }

    /**
     * MinoVioAnotherLocationAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onMinoVioAnotherLocationAction() {
        if (defaultHandler(MinoVioAnotherLocationAction.INSTANCE)) return
        secondaryListener?.onMinoVioAnotherLocationAction()
        primaryListener?.onMinoVioAnotherLocationAction()
        tertiaryListener?.onMinoVioAnotherLocationAction()
    }

    /**
     * ActionTripUpdateCancelBooking reaches secondary, primary and tertiary, while
     * ActionTripUpdateOK starts with primary.
     */
    override fun onActionTripUpdateCancelBooking(event: ActionTripUpdateCancelBooking) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionTripUpdateCancelBooking(event)
        primaryListener?.onActionTripUpdateCancelBooking(event)
        tertiaryListener?.onActionTripUpdateCancelBooking(event)
    }

    /**
     * StatusSignInErrorEvent reaches secondary, primary and tertiary.
     */
    override fun onStatusSignInErrorEvent(event: StatusSignInErrorEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSignInErrorEvent(event)
        primaryListener?.onStatusSignInErrorEvent(event)
        tertiaryListener?.onStatusSignInErrorEvent(event)
    }

    /**
     * PhoneCodeScreen.INSTANCE reaches secondary and primary.
     */
    override fun onPhoneCodeScreen() {
        if (defaultHandler(PhoneCodeScreen.INSTANCE)) return
        secondaryListener?.onPhoneCodeScreen()
        primaryListener?.onPhoneCodeScreen()
    }

    /**
     * ChangePackagePaymentAction.INSTANCE reaches secondary and primary.
     */
    override fun onChangePackagePaymentAction() {
        if (defaultHandler(ChangePackagePaymentAction.INSTANCE)) return
        secondaryListener?.onChangePackagePaymentAction()
        primaryListener?.onChangePackagePaymentAction()
    }

    /**
     * RequestRideSubmittedSuccessfully goes to primaryListener only.
     */
    override fun onRequestRideSubmittedSuccessfully(event: RequestRideSubmittedSuccessfully) {
        if (defaultHandler(event)) return
        primaryListener?.onRequestRideSubmittedSuccessfully(event)
    }

    /**
     * ProceedPassengerDetailsAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onProceedPassengerDetailsAction() {
        if (defaultHandler(ProceedPassengerDetailsAction.INSTANCE)) return
        secondaryListener?.onProceedPassengerDetailsAction()
        primaryListener?.onProceedPassengerDetailsAction()
        tertiaryListener?.onProceedPassengerDetailsAction()
    }

    /**
     * Replaces all six values in one call. Each slot takes its argument, null included, so a null
     * empties that slot, and registerAnalytics, which passes null for four slots, clears whatever
     * was set there before. Nothing checks for duplicates: one tracker given to two slots is
     * called twice for each event routed to both. This must run before the first forwarding call,
     * since it is what initializes defaultHandler.
     */
    fun setHandlers(
        dsDest: EventTracker?,
        aggDest: EventTracker?,
        bookDest: EventTracker?,
        bookState: EventTracker?,
        appInit: EventTracker?,
        defaultHandler: (Any) -> Boolean
    ) {
        primaryListener = dsDest
        secondaryListener = aggDest
        tertiaryListener = bookDest
        fourthListener = bookState
        fifthListener = appInit
        // this. selects the property over the parameter of the same name; without it the
        // assignment would target the parameter, which Kotlin rejects.
        this.defaultHandler = defaultHandler
    }

    /**
     * ExitPassengerDetailsAction reaches secondary, primary and tertiary.
     */
    override fun exitPassengerDetails(event: ExitPassengerDetailsAction) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.exitPassengerDetails(event)
        primaryListener?.exitPassengerDetails(event)
        tertiaryListener?.exitPassengerDetails(event)
    }

    /**
     * SelectedTimeWindowUnavailableStatus reaches secondary, primary and tertiary.
     */
    override fun selectedTimeWindowUnavailable(event: SelectedTimeWindowUnavailableStatus) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.selectedTimeWindowUnavailable(event)
        primaryListener?.selectedTimeWindowUnavailable(event)
        tertiaryListener?.selectedTimeWindowUnavailable(event)
    }

    /**
     * DeleteAccountScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun deleteAccountScreen() {
        if (defaultHandler(DeleteAccountScreen.INSTANCE)) {
            return
        }
        secondaryListener?.deleteAccountScreen()
        primaryListener?.deleteAccountScreen()
        tertiaryListener?.deleteAccountScreen()
    }

    /**
     * ForceUpdateScreen.INSTANCE reaches secondary and primary, the same two slots as
     * dispatchForceUpdate.
     */
    override fun forceUpdateScreen() {
        if (defaultHandler(ForceUpdateScreen.INSTANCE)) {
            return
        }
        secondaryListener?.forceUpdateScreen()
        primaryListener?.forceUpdateScreen()
    }

    /**
     * ScanQrCodeEnableCameraScreen.INSTANCE reaches secondary and primary.
     */
    override fun scanQrCodeEnableCameraScreen() {
        if (defaultHandler(ScanQrCodeEnableCameraScreen.INSTANCE)) {
            return
        }
        secondaryListener?.scanQrCodeEnableCameraScreen()
        primaryListener?.scanQrCodeEnableCameraScreen()
    }

    /**
     * ActionSeeAllFareClassEvent reaches secondary, primary and tertiary.
     */
    override fun actionSeeAllFareClass(event: ActionSeeAllFareClassEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionSeeAllFareClass(event)
        primaryListener?.actionSeeAllFareClass(event)
        tertiaryListener?.actionSeeAllFareClass(event)
    }

    /**
     * SelectFareclassScreen reaches secondary, primary and tertiary.
     */
    override fun selectFareclassScreen(event: SelectFareclassScreen) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.selectFareclassScreen(event)
        primaryListener?.selectFareclassScreen(event)
        tertiaryListener?.selectFareclassScreen(event)
    }

    /**
     * AddRatingSuccessStatus goes to primary and tertiary; secondary is skipped, as it is for
     * actionStarChange.
     */
    override fun addRatingSuccess(event: AddRatingSuccessStatus) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.addRatingSuccess(event)
        tertiaryListener?.addRatingSuccess(event)
    }

    /**
     * SwitchFareclassAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun switchFareclass() {
        if (defaultHandler(SwitchFareclassAction.INSTANCE)) {
            return
        }
        secondaryListener?.switchFareclass()
        primaryListener?.switchFareclass()
        tertiaryListener?.switchFareclass()
    }

    /**
     * ResetPasswordByPhoneAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun resetPasswordByPhone() {
        if (defaultHandler(ResetPasswordByPhoneAction.INSTANCE)) {
            return
        }
        secondaryListener?.resetPasswordByPhone()
        primaryListener?.resetPasswordByPhone()
        tertiaryListener?.resetPasswordByPhone()
    }

    /**
     * ConfirmAddCreditAction.INSTANCE reaches secondary, primary and tertiary, one more slot than
     * onAddCreditButton.
     */
    override fun confirmAddCredit() {
        if (defaultHandler(ConfirmAddCreditAction.INSTANCE)) {
            return
        }
        secondaryListener?.confirmAddCredit()
        primaryListener?.confirmAddCredit()
        tertiaryListener?.confirmAddCredit()
    }

    /**
     * DeleteCancelAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun deleteCancel() {
        if (defaultHandler(DeleteCancelAction.INSTANCE)) {
            return
        }
        secondaryListener?.deleteCancel()
        primaryListener?.deleteCancel()
        tertiaryListener?.deleteCancel()
    }

    /**
     * ActionChooseLocation is the import alias of ActionChooseLocationEvent, and the alias changes
     * only the name used in this file. The event reaches secondary, primary and tertiary.
     */
    override fun actionChooseLocation(event: ActionChooseLocation) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionChooseLocation(event)
        primaryListener?.actionChooseLocation(event)
        tertiaryListener?.actionChooseLocation(event)
    }

    /**
     * ActionPassengerDetailsAddedSuccessfully reaches secondary, primary and tertiary;
     * PassengerDetailsAddedStatus goes to fifth instead of tertiary.
     */
    override fun actionPassengerDetailsAddedSuccessfully(event: ActionPassengerDetailsAddedSuccessfully) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionPassengerDetailsAddedSuccessfully(event)
        primaryListener?.actionPassengerDetailsAddedSuccessfully(event)
        tertiaryListener?.actionPassengerDetailsAddedSuccessfully(event)
    }

    /**
     * ActionStarChangeEvent goes to primary and tertiary.
     */
    override fun actionStarChange(event: ActionStarChangeEvent) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.actionStarChange(event)
        tertiaryListener?.actionStarChange(event)
    }

    /**
     * ViewTicketAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun viewTicket() {
        if (defaultHandler(ViewTicketAction.INSTANCE)) {
            return
        }
        secondaryListener?.viewTicket()
        primaryListener?.viewTicket()
        tertiaryListener?.viewTicket()
    }

    /**
     * OpenSavedPlacesAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun openSavedPlaces() {
        if (defaultHandler(OpenSavedPlacesAction.INSTANCE)) {
            return
        }
        secondaryListener?.openSavedPlaces()
        primaryListener?.openSavedPlaces()
        tertiaryListener?.openSavedPlaces()
    }

    /**
     * StatusSuccessfullySignInEvent reaches secondary, primary and tertiary; the no-argument
     * onSignInAction uses fifth instead of tertiary.
     */
    override fun statusSuccessfullySignIn(event: StatusSuccessfullySignInEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.statusSuccessfullySignIn(event)
        primaryListener?.statusSuccessfullySignIn(event)
        tertiaryListener?.statusSuccessfullySignIn(event)
    }

    /**
     * ActionAddPasswordEvent reaches secondary, primary and tertiary.
     */
    override fun actionAddPassword(event: ActionAddPasswordEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionAddPassword(event)
        primaryListener?.actionAddPassword(event)
        tertiaryListener?.actionAddPassword(event)
    }

    /**
     * ActionDismissTermsBottomSheet is sent to primary first, then secondary and tertiary.
     */
    override fun actionDismissTermsBottomSheet(event: ActionDismissTermsBottomSheet) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.actionDismissTermsBottomSheet(event)
        secondaryListener?.actionDismissTermsBottomSheet(event)
        tertiaryListener?.actionDismissTermsBottomSheet(event)
    }

    /**
     * ActionSetLocalTripReminder goes to primary first, then secondary and tertiary.
     */
    override fun actionSetLocalTripReminder(event: ActionSetLocalTripReminder) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.actionSetLocalTripReminder(event)
        secondaryListener?.actionSetLocalTripReminder(event)
        tertiaryListener?.actionSetLocalTripReminder(event)
    }

    /**
     * ActionConfirmEvlaVioReservation reaches secondary and primary.
     */
    override fun actionConfirmEvlaVioReservation(event: ActionConfirmEvlaVioReservation) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionConfirmEvlaVioReservation(event)
        primaryListener?.actionConfirmEvlaVioReservation(event)
    }

    /**
     * ScreenAddCard goes to primary and tertiary.
     */
    override fun screenAddCard(event: ScreenAddCard) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.screenAddCard(event)
        tertiaryListener?.screenAddCard(event)
    }

    /**
     * ActionScreenCrossSellAllPackages goes to primary and tertiary.
     */
    override fun actionScreenCrossSellAllPackages(event: ActionScreenCrossSellAllPackages) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.actionScreenCrossSellAllPackages(event)
        tertiaryListener?.actionScreenCrossSellAllPackages(event)
    }

    /**
     * StatusSuccessfullyBookFirstRetailTripEvent skips secondary and tertiary; it goes to primary,
     * then fifth, then fourth.
     */
    override fun statusSuccessfullyBookFirstRetailTrip(event: StatusSuccessfullyBookFirstRetailTripEvent) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.statusSuccessfullyBookFirstRetailTrip(event)
        fifthListener?.statusSuccessfullyBookFirstRetailTrip(event)
        fourthListener?.statusSuccessfullyBookFirstRetailTrip(event)
    }

    /**
     * ScreenRescheduleReservations goes to primaryListener only.
     */
    override fun screenRescheduleReservations(event: ScreenRescheduleReservations) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.screenRescheduleReservations(event)
    }

    /**
     * StatusSuccessfullyVerifyPhoneEvent reaches secondary, primary and tertiary.
     */
    override fun statusSuccessfullyVerifyPhone(event: StatusSuccessfullyVerifyPhoneEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.statusSuccessfullyVerifyPhone(event)
        primaryListener?.statusSuccessfullyVerifyPhone(event)
        tertiaryListener?.statusSuccessfullyVerifyPhone(event)
    }

    /**
     * ScreenConfirmLocationOnMap goes to primary only, like ActionConfirmLocationOnMap.
     */
    override fun screenConfirmLocationOnMap(event: ScreenConfirmLocationOnMap) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.screenConfirmLocationOnMap(event)
    }

    /**
     * ScreenAddCityEvent reaches secondary and primary, as does ActionAddCity through onAddCity.
     */
    override fun screenAddCity(event: ScreenAddCityEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.screenAddCity(event)
        primaryListener?.screenAddCity(event)
    }

    /**
     * ActionSignUpEvent is one of the few events that reach all five slots: secondary, primary,
     * fifth, fourth, then tertiary.
     */
    override fun actionSignUp(event: ActionSignUpEvent) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionSignUp(event)
        primaryListener?.actionSignUp(event)
        fifthListener?.actionSignUp(event)
        fourthListener?.actionSignUp(event)
        tertiaryListener?.actionSignUp(event)
    }

    /**
     * ViewLateBannerAction reaches secondary, primary and tertiary.
     */
    override fun viewLateBanner(event: ViewLateBannerAction) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.viewLateBanner(event)
        primaryListener?.viewLateBanner(event)
        tertiaryListener?.viewLateBanner(event)
    }

    /**
     * RemovePassengerAction.INSTANCE reaches secondary, primary and tertiary, while
     * onAddPassengerAction uses fifth instead of tertiary.
     */
    override fun removePassenger() {
        if (defaultHandler(RemovePassengerAction.INSTANCE)) {
            return
        }
        secondaryListener?.removePassenger()
        primaryListener?.removePassenger()
        tertiaryListener?.removePassenger()
    }

    /**
     * ViewBusArrivedAction.INSTANCE skips primary and goes to secondary, then tertiary, like
     * onViewBusArrivingSoonAction.
     */
    override fun viewBusArrived() {
        if (defaultHandler(ViewBusArrivedAction.INSTANCE)) {
            return
        }
        secondaryListener?.viewBusArrived()
        tertiaryListener?.viewBusArrived()
    }

    /**
     * ActionExploreScreen reaches secondary and primary.
     */
    override fun actionExploreScreen(event: ActionExploreScreen) {
        if (defaultHandler(event)) {
            return
        }
        secondaryListener?.actionExploreScreen(event)
        primaryListener?.actionExploreScreen(event)
    }

    /**
     * StatusTravelExplorerSuccessEvent goes to primary, then tertiary, with secondary last.
     */
    override fun statusTravelExplorerSuccess(event: StatusTravelExplorerSuccessEvent) {
        if (defaultHandler(event)) {
            return
        }
        primaryListener?.statusTravelExplorerSuccess(event)
        tertiaryListener?.statusTravelExplorerSuccess(event)
        secondaryListener?.statusTravelExplorerSuccess(event)
    }

    /**
     * From here some bodies copy each field into a local before testing it, so the field is read
     * once and the call needs no !!. defaultHandler.invoke(state) is the same call as
     * defaultHandler(state). The object offered here is SelectHomeTimeIntentAction.INSTANCE.
     */
    override fun onSelectHomeTime() {
        val state = SelectHomeTimeIntentAction.INSTANCE
        if (defaultHandler.invoke(state)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSelectHomeTime()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSelectHomeTime()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSelectHomeTime()
        }
    }

    /**
     * The local holds ChooseAnotherRideAction.INSTANCE, and its name does not change what is
     * passed. Secondary, primary and tertiary follow.
     */
    override fun onChooseAnotherRide() {
        val routeFoundState = ChooseAnotherRideAction.INSTANCE
        if (defaultHandler.invoke(routeFoundState)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onChooseAnotherRide()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onChooseAnotherRide()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onChooseAnotherRide()
        }
    }

    /**
     * ActionSelectPackage goes to primary first, then secondary and tertiary.
     */
    override fun onSelectPackage(event: ActionSelectPackage) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSelectPackage(event)
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSelectPackage(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSelectPackage(event)
        }
    }

    /**
     * Does not consult defaultHandler, so it can run before setHandlers; the slots are then null
     * and nothing is called. Once set, all five slots are reset in primary-to-fifth order.
     */
    override fun resetAnalyticsData() {
        val primary = primaryListener
        if (primary != null) {
            primary.resetAnalyticsData()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.resetAnalyticsData()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.resetAnalyticsData()
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.resetAnalyticsData()
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.resetAnalyticsData()
        }
    }

    /**
     * InvertLocationAction.INSTANCE goes to secondary and primary.
     */
    override fun onInvertLocation() {
        val type = InvertLocationAction.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onInvertLocation()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onInvertLocation()
        }
    }

    /**
     * SortingScreen.INSTANCE reaches secondary, primary and tertiary; ToggleSortingAction uses
     * fifth instead of tertiary.
     */
    override fun onSortingScreen() {
        val screenState = SortingScreen.INSTANCE
        if (defaultHandler.invoke(screenState)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSortingScreen()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSortingScreen()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSortingScreen()
        }
    }

    /**
     * Takes a StatusCancellation instance from the caller, unlike the no-argument cancellation
     * callbacks that offer nested StatusCancellation members. Secondary, primary and tertiary
     * follow.
     */
    override fun onCancellation(event: StatusCancellation) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onCancellation(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onCancellation(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onCancellation(event)
        }
    }

    /**
     * ActionOpenHomeDatePickerEvent goes to tertiary first, then primary; secondary is skipped.
     */
    override fun onOpenHomeDatePicker(event: ActionOpenHomeDatePickerEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onOpenHomeDatePicker(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onOpenHomeDatePicker(event)
        }
    }

    /**
     * ScreenPromoCodeEvent reaches secondary, primary and tertiary.
     */
    override fun onPromoCode(event: ScreenPromoCodeEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onPromoCode(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onPromoCode(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onPromoCode(event)
        }
    }

    /**
     * onViewDrInfo carries ViewDrInfoPostbookingAction.INSTANCE to secondary, primary and
     * tertiary. The prebooking variant has its own method, which calls fifth instead of tertiary.
     */
    override fun onViewDrInfo() {
        val type = ViewDrInfoPostbookingAction.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onViewDrInfo()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onViewDrInfo()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onViewDrInfo()
        }
    }

    /**
     * The locals' names do not match the fields they hold: the calls go to secondaryListener,
     * primaryListener, fifthListener, fourthListener, then tertiaryListener, so all five slots
     * receive the first-trip success.
     */
    override fun onBookFirstTripSuccess(event: StatusSuccessfullyBookFirstTripEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onBookFirstTripSuccess(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onBookFirstTripSuccess(event)
        }
        val fourth = fifthListener
        if (fourth != null) {
            fourth.onBookFirstTripSuccess(event)
        }
        val fifth = fourthListener
        if (fifth != null) {
            fifth.onBookFirstTripSuccess(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onBookFirstTripSuccess(event)
        }
    }

    /**
     * Like resetAnalyticsData, skips defaultHandler and reaches all five slots in primary-to-fifth
     * order; the same EventInfo object is passed to each.
     */
    override fun setUser(user: EventInfo) {
        val primary = primaryListener
        if (primary != null) {
            primary.setUser(user)
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.setUser(user)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.setUser(user)
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.setUser(user)
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.setUser(user)
        }
    }

    /**
     * The locals named primary and secondary hold secondaryListener and primaryListener, in that
     * order; StatusCancelBooking goes to those two only.
     */
    override fun onCancelBooking(event: StatusCancelBooking) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onCancelBooking(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onCancelBooking(event)
        }
    }

    /**
     * The locals swap names here too: secondaryListener, then primaryListener, then
     * tertiaryListener get ScreenAddPasswordEvent.
     */
    override fun onAddPassword(event: ScreenAddPasswordEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onAddPassword(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onAddPassword(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onAddPassword(event)
        }
    }

    /**
     * ScreenChangePaymentEvent reaches secondary, primary and tertiary.
     */
    override fun onChangePayment(event: ScreenChangePaymentEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onChangePayment(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onChangePayment(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onChangePayment(event)
        }
    }

    /**
     * ActionAddCity goes to secondary and primary.
     */
    override fun onAddCity(event: ActionAddCity) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onAddCity(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onAddCity(event)
        }
    }

    /**
     * ScreenAddNameEvent goes to secondaryListener, then primaryListener, whatever the locals are
     * called.
     */
    override fun onAddName(event: ScreenAddNameEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onAddName(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onAddName(event)
        }
    }

    /**
     * DismissSwitchFareclassAction.INSTANCE reaches secondary, primary and tertiary, the same
     * slots as switchFareclass.
     */
    override fun onDismissSwitchFareclass() {
        val type = DismissSwitchFareclassAction.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onDismissSwitchFareclass()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onDismissSwitchFareclass()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onDismissSwitchFareclass()
        }
    }

    /**
     * TimeFilterErrorStatus.INSTANCE goes to primary, then secondary.
     */
    override fun onTimeFilterError() {
        val state = TimeFilterErrorStatus.INSTANCE
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onTimeFilterError()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onTimeFilterError()
        }
    }

    /**
     * ActionSubmitPhoneEvent goes to secondaryListener, then primaryListener.
     */
    override fun onSubmitPhone(event: ActionSubmitPhoneEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onSubmitPhone(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onSubmitPhone(event)
        }
    }

    /**
     * DeselectDepartureWindowAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onDeselectDepartureWindow() {
        val type = DeselectDepartureWindowAction.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onDeselectDepartureWindow()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onDeselectDepartureWindow()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onDeselectDepartureWindow()
        }
    }

    /**
     * All five slots receive StatusSuccessfullyBookTripEvent, in the order secondary, primary,
     * fifth, fourth, tertiary. The locals primary and secondary are swapped relative to the fields
     * they read.
     */
    override fun onBookTripSuccess(event: StatusSuccessfullyBookTripEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onBookTripSuccess(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onBookTripSuccess(event)
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.onBookTripSuccess(event)
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.onBookTripSuccess(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onBookTripSuccess(event)
        }
    }

    /**
     * StatusFeedbackSubmittedEvent goes to primary and tertiary; the ActionFeedbackSubmitted
     * overload of forwardEvent uses the same two.
     */
    override fun onFeedbackSubmitted(event: StatusFeedbackSubmittedEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onFeedbackSubmitted(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onFeedbackSubmitted(event)
        }
    }

    /**
     * ScreenCountryList reaches secondary, primary and tertiary. CountryListScreen, a different
     * type, goes through onCountryListScreen with tertiary before primary.
     */
    override fun onCountryList(event: ScreenCountryList) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onCountryList(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onCountryList(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onCountryList(event)
        }
    }

    /**
     * The locals rename the fields: fifthListener is called first, then secondaryListener, then
     * primaryListener. Tertiary is not called for RetailSearchResultsLoaded.
     */
    override fun onRetailSearchResultsLoaded() {
        val state = RetailSearchResultsLoaded.INSTANCE
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = fifthListener
        if (primary != null) {
            primary.onRetailSearchResultsLoaded()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onRetailSearchResultsLoaded()
        }
        val tertiary = primaryListener
        if (tertiary != null) {
            tertiary.onRetailSearchResultsLoaded()
        }
    }

    /**
     * OpenHelpAction.INSTANCE goes to secondary and primary; the help screens' own events use
     * onHelpEvent, which adds tertiary.
     */
    override fun onOpenHelp() {
        val type = OpenHelpAction.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onOpenHelp()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onOpenHelp()
        }
    }

    /**
     * SettingsScreen.INSTANCE goes to primary and tertiary.
     */
    override fun onSettingsScreen() {
        val type = SettingsScreen.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSettingsScreen()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSettingsScreen()
        }
    }

    /**
     * ChangeTripTimeAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onChangeTripTime() {
        val type = ChangeTripTimeAction.INSTANCE
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onChangeTripTime()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onChangeTripTime()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onChangeTripTime()
        }
    }

    /**
     * StatusSignUpCompleted reaches all five slots: secondary, primary, fifth, fourth, tertiary.
     * The locals primary and secondary are swapped relative to the fields.
     */
    override fun onSignUpCompleted(event: StatusSignUpCompleted) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onSignUpCompleted(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onSignUpCompleted(event)
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.onSignUpCompleted(event)
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.onSignUpCompleted(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSignUpCompleted(event)
        }
    }

    /**
     * ScreenSelectSeatEvent reaches secondary, primary and tertiary.
     */
    override fun onSelectSeat(event: ScreenSelectSeatEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSelectSeat(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSelectSeat(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSelectSeat(event)
        }
    }

    /**
     * ActionProceedSeatMapSelectionEvent reaches secondary, primary and tertiary.
     */
    override fun onProceedSeatMap(event: ActionProceedSeatMapSelectionEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onProceedSeatMap(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onProceedSeatMap(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onProceedSeatMap(event)
        }
    }

    /**
     * HomeTravelSuggestionsLoadedStatus.INSTANCE goes to primary first, then secondary and
     * tertiary.
     */
    override fun onHomeTravelSuggestionsLoaded() {
        val state = HomeTravelSuggestionsLoadedStatus.INSTANCE
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onHomeTravelSuggestionsLoaded()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onHomeTravelSuggestionsLoaded()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onHomeTravelSuggestionsLoaded()
        }
    }

    /**
     * ViewPoliciesAction.INSTANCE goes to primary first, then secondary and tertiary.
     */
    override fun onViewPolicies() {
        val state = ViewPoliciesAction.INSTANCE
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onViewPolicies()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onViewPolicies()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onViewPolicies()
        }
    }

    /**
     * ActionDeleteAccount reaches secondary, primary and tertiary.
     */
    override fun onDeleteAccount(event: ActionDeleteAccount) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onDeleteAccount(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onDeleteAccount(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onDeleteAccount(event)
        }
    }

    /**
     * ActionEditSavedPlace reaches secondary, primary and tertiary.
     */
    override fun onEditSavedPlace(event: ActionEditSavedPlace) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onEditSavedPlace(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onEditSavedPlace(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onEditSavedPlace(event)
        }
    }

    /**
     * The negated form, with forwarding inside if (!defaultHandler(...)), behaves exactly like the
     * early return used elsewhere.
     */
    override fun onMinoVioConfirmDateAction() {
        if (!defaultHandler(MinoVioConfirmDateAction.INSTANCE)) {
            secondaryListener?.onMinoVioConfirmDateAction()
            primaryListener?.onMinoVioConfirmDateAction()
            tertiaryListener?.onMinoVioConfirmDateAction()
        }
    }

    /**
     * FirstSeenBusLocation goes to secondary and primary, while NextSeenBusLocation goes to
     * secondary only.
     */
    override fun onFirstSeenBusLocation(event: FirstSeenBusLocation) {
        if (!defaultHandler(event)) {
            secondaryListener?.onFirstSeenBusLocation(event)
            primaryListener?.onFirstSeenBusLocation(event)
        }
    }

    /**
     * FawryCodeScreen.INSTANCE goes to secondary and primary.
     */
    override fun onFawryCodeScreen() {
        if (!defaultHandler(FawryCodeScreen.INSTANCE)) {
            secondaryListener?.onFawryCodeScreen()
            primaryListener?.onFawryCodeScreen()
        }
    }

    /**
     * ScreenBookingConfirmationEvent reaches four slots: secondary, primary, fifth, tertiary.
     */
    override fun onScreenBookingConfirmation(event: ScreenBookingConfirmationEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenBookingConfirmation(event)
            primaryListener?.onScreenBookingConfirmation(event)
            fifthListener?.onScreenBookingConfirmation(event)
            tertiaryListener?.onScreenBookingConfirmation(event)
        }
    }

    /**
     * OpenPromoCodesAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onOpenPromoCodesAction() {
        if (!defaultHandler(OpenPromoCodesAction.INSTANCE)) {
            secondaryListener?.onOpenPromoCodesAction()
            primaryListener?.onOpenPromoCodesAction()
            tertiaryListener?.onOpenPromoCodesAction()
        }
    }

    /**
     * ActionAddSavedPlacesEvent reaches secondary, primary and tertiary.
     */
    override fun onActionAddSavedPlaces(event: ActionAddSavedPlacesEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionAddSavedPlaces(event)
            primaryListener?.onActionAddSavedPlaces(event)
            tertiaryListener?.onActionAddSavedPlaces(event)
        }
    }

    /**
     * ScreenSearchResultsEvent goes to secondary, primary and fifth; tertiary is not called.
     */
    override fun onScreenSearchResults(event: ScreenSearchResultsEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenSearchResults(event)
            primaryListener?.onScreenSearchResults(event)
            fifthListener?.onScreenSearchResults(event)
        }
    }

    /**
     * ScreenBookingSuccess reaches secondary, primary and tertiary.
     */
    override fun onScreenBookingSuccess(event: ScreenBookingSuccess) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenBookingSuccess(event)
            primaryListener?.onScreenBookingSuccess(event)
            tertiaryListener?.onScreenBookingSuccess(event)
        }
    }

    /**
     * ActionToggleRoute goes to secondary and primary.
     */
    override fun onActionToggleRoute(event: ActionToggleRoute) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionToggleRoute(event)
            primaryListener?.onActionToggleRoute(event)
        }
    }

    /**
     * ActionLastSeenLabelClicked goes to secondary and primary, one slot fewer than
     * StatusLastSeenLabelLoaded.
     */
    override fun onActionLastSeenLabelClicked(event: ActionLastSeenLabelClicked) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionLastSeenLabelClicked(event)
            primaryListener?.onActionLastSeenLabelClicked(event)
        }
    }

    /**
     * StatusSuccessfullyBookTravelTripEvent goes to primary, fifth, fourth, then secondary;
     * tertiary is not called.
     */
    override fun onStatusSuccessfullyBookTravelTrip(event: StatusSuccessfullyBookTravelTripEvent) {
        if (!defaultHandler(event)) {
            primaryListener?.onStatusSuccessfullyBookTravelTrip(event)
            fifthListener?.onStatusSuccessfullyBookTravelTrip(event)
            fourthListener?.onStatusSuccessfullyBookTravelTrip(event)
            secondaryListener?.onStatusSuccessfullyBookTravelTrip(event)
        }
    }

    /**
     * CheckoutCancellationPolicyAction.INSTANCE goes to primary first. The booking-details variant
     * of this callback uses fifth instead of tertiary.
     */
    override fun onCheckoutCancellationPolicyAction() {
        if (!defaultHandler(CheckoutCancellationPolicyAction.INSTANCE)) {
            primaryListener?.onCheckoutCancellationPolicyAction()
            secondaryListener?.onCheckoutCancellationPolicyAction()
            tertiaryListener?.onCheckoutCancellationPolicyAction()
        }
    }

    /**
     * AddCardAction.INSTANCE goes to primary first, then secondary and tertiary.
     */
    override fun onAddCardAction() {
        if (!defaultHandler(AddCardAction.INSTANCE)) {
            primaryListener?.onAddCardAction()
            secondaryListener?.onAddCardAction()
            tertiaryListener?.onAddCardAction()
        }
    }

    /**
     * MinoVioAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onMinoVioAction() {
        if (!defaultHandler(MinoVioAction.INSTANCE)) {
            secondaryListener?.onMinoVioAction()
            primaryListener?.onMinoVioAction()
            tertiaryListener?.onMinoVioAction()
        }
    }

    /**
     * AddRideRatingPopupScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onAddRideRatingPopupScreen() {
        if (!defaultHandler(AddRideRatingPopupScreen.INSTANCE)) {
            secondaryListener?.onAddRideRatingPopupScreen()
            primaryListener?.onAddRideRatingPopupScreen()
            tertiaryListener?.onAddRideRatingPopupScreen()
        }
    }

    /**
     * ActionScanQREnterBusCode goes to secondary and primary.
     */
    override fun onActionScanQREnterBusCode(event: ActionScanQREnterBusCode) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionScanQREnterBusCode(event)
            primaryListener?.onActionScanQREnterBusCode(event)
        }
    }

    /**
     * StatusHomeSuggestionsLoaded goes to secondary and primary.
     */
    override fun onStatusHomeSuggestionsLoaded(event: StatusHomeSuggestionsLoaded) {
        if (!defaultHandler(event)) {
            secondaryListener?.onStatusHomeSuggestionsLoaded(event)
            primaryListener?.onStatusHomeSuggestionsLoaded(event)
        }
    }

    /**
     * Purchases reach secondary, primary, fifth and fourth. A listener that keeps EventTracker's
     * default onPurchase passes the event to its own logPurchase rather than to track, so by
     * default purchases do not go through eventProperties. The dispatcher's own logPurchase also
     * ends up here.
     */
    override fun onPurchase(event: Purchase) {
        if (!defaultHandler(event)) {
            secondaryListener?.onPurchase(event)
            primaryListener?.onPurchase(event)
            fifthListener?.onPurchase(event)
            fourthListener?.onPurchase(event)
        }
    }

    /**
     * TravelSearchFiltersScreenOpenedEvent reaches secondary, primary and tertiary.
     */
    override fun onTravelSearchFiltersScreenOpened(event: TravelSearchFiltersScreenOpenedEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onTravelSearchFiltersScreenOpened(event)
            primaryListener?.onTravelSearchFiltersScreenOpened(event)
            tertiaryListener?.onTravelSearchFiltersScreenOpened(event)
        }
    }

    /**
     * StatusAddPromocodeErrorEvent reaches secondary, primary and tertiary.
     */
    override fun onStatusAddPromocodeError(event: StatusAddPromocodeErrorEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onStatusAddPromocodeError(event)
            primaryListener?.onStatusAddPromocodeError(event)
            tertiaryListener?.onStatusAddPromocodeError(event)
        }
    }

    /**
     * NoRidesInFilterStatus.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onNoRidesInFilterStatus() {
        if (!defaultHandler(NoRidesInFilterStatus.INSTANCE)) {
            secondaryListener?.onNoRidesInFilterStatus()
            primaryListener?.onNoRidesInFilterStatus()
            tertiaryListener?.onNoRidesInFilterStatus()
        }
    }

    /**
     * ActionTripUpdateReschedule goes to primary first, like ActionTripUpdateOK.
     */
    override fun onActionTripUpdateReschedule(event: ActionTripUpdateReschedule) {
        if (!defaultHandler(event)) {
            primaryListener?.onActionTripUpdateReschedule(event)
            secondaryListener?.onActionTripUpdateReschedule(event)
            tertiaryListener?.onActionTripUpdateReschedule(event)
        }
    }

    /**
     * ScreenPackages goes to secondary and primary.
     */
    override fun onScreenPackages(event: ScreenPackages) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenPackages(event)
            primaryListener?.onScreenPackages(event)
        }
    }

    /**
     * ActionDismissEvlaVioReservationEvent goes to secondary and primary.
     */
    override fun onActionDismissEvlaVioReservation(event: ActionDismissEvlaVioReservationEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionDismissEvlaVioReservation(event)
            primaryListener?.onActionDismissEvlaVioReservation(event)
        }
    }

    /**
     * ScreenAutoCompleteEvent reaches four slots: secondary, primary, fifth, tertiary.
     */
    override fun onScreenAutoComplete(event: ScreenAutoCompleteEvent) {
        if (!defaultHandler(event)) {
            secondaryListener?.onScreenAutoComplete(event)
            primaryListener?.onScreenAutoComplete(event)
            fifthListener?.onScreenAutoComplete(event)
            tertiaryListener?.onScreenAutoComplete(event)
        }
    }

    /**
     * SeatDeselectAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onSeatDeselectAction() {
        if (!defaultHandler(SeatDeselectAction.INSTANCE)) {
            secondaryListener?.onSeatDeselectAction()
            primaryListener?.onSeatDeselectAction()
            tertiaryListener?.onSeatDeselectAction()
        }
    }

    /**
     * ReturnToAlternateTripsListAction.INSTANCE goes to primary first, then secondary and
     * tertiary.
     */
    override fun onReturnToAlternateTripsListAction() {
        if (!defaultHandler(ReturnToAlternateTripsListAction.INSTANCE)) {
            primaryListener?.onReturnToAlternateTripsListAction()
            secondaryListener?.onReturnToAlternateTripsListAction()
            tertiaryListener?.onReturnToAlternateTripsListAction()
        }
    }

    /**
     * SeatLayoutLoadFailedStatus.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun onSeatLayoutLoadFailedStatus() {
        if (!defaultHandler(SeatLayoutLoadFailedStatus.INSTANCE)) {
            secondaryListener?.onSeatLayoutLoadFailedStatus()
            primaryListener?.onSeatLayoutLoadFailedStatus()
            tertiaryListener?.onSeatLayoutLoadFailedStatus()
        }
    }

    /**
     * trackSeatMapLoaded carries SeatLayoutLoadedStatus.INSTANCE to the same three slots as the
     * failed-load callback.
     */
    override fun trackSeatMapLoaded() {
        if (!defaultHandler(SeatLayoutLoadedStatus.INSTANCE)) {
            secondaryListener?.trackSeatMapLoaded()
            primaryListener?.trackSeatMapLoaded()
            tertiaryListener?.trackSeatMapLoaded()
        }
    }

    /**
     * PhoneValidationErrorStatus.INSTANCE reaches secondary, primary and tertiary, while
     * PhoneErrorStatus, through dispatchPhoneError, reaches secondary only.
     */
    override fun onPhoneValidationErrorStatus() {
        if (!defaultHandler(PhoneValidationErrorStatus.INSTANCE)) {
            secondaryListener?.onPhoneValidationErrorStatus()
            primaryListener?.onPhoneValidationErrorStatus()
            tertiaryListener?.onPhoneValidationErrorStatus()
        }
    }

    /**
     * ActionExploreSelect goes to secondary and primary.
     */
    override fun onActionExploreSelect(event: ActionExploreSelect) {
        if (!defaultHandler(event)) {
            secondaryListener?.onActionExploreSelect(event)
            primaryListener?.onActionExploreSelect(event)
        }
    }

    /**
     * DonateAction.INSTANCE goes to secondary and primary.
     */
    override fun onDonateAction() {
        if (!defaultHandler(DonateAction.INSTANCE)) {
            secondaryListener?.onDonateAction()
            primaryListener?.onDonateAction()
        }
    }

    /**
     * ScreenHomeLandingEvent reaches primary, fifth, secondary and tertiary, in that order.
     */
    override fun onScreenHomeLanding(event: ScreenHomeLandingEvent) {
        if (!defaultHandler(event)) {
            primaryListener?.onScreenHomeLanding(event)
            fifthListener?.onScreenHomeLanding(event)
            secondaryListener?.onScreenHomeLanding(event)
            tertiaryListener?.onScreenHomeLanding(event)
        }
    }

    /**
     * StatusBookAlternateTripEvent goes to primary first, then secondary and tertiary.
     */
    override fun onStatusBookAlternateTrip(event: StatusBookAlternateTripEvent) {
        if (!defaultHandler(event)) {
            primaryListener?.onStatusBookAlternateTrip(event)
            secondaryListener?.onStatusBookAlternateTrip(event)
            tertiaryListener?.onStatusBookAlternateTrip(event)
        }
    }

    /**
     * ExitBookingDetailsScreenAction reaches secondary, primary and tertiary.
     */
    override fun onExitBookingDetailsScreenAction(event: ExitBookingDetailsScreenAction) {
        if (!defaultHandler(event)) {
            secondaryListener?.onExitBookingDetailsScreenAction(event)
            primaryListener?.onExitBookingDetailsScreenAction(event)
            tertiaryListener?.onExitBookingDetailsScreenAction(event)
        }
    }

    /**
     * CountryListScreen runs tertiary before primary.
     */
    override fun onCountryListScreen(event: CountryListScreen) {
        if (!defaultHandler(event)) {
            secondaryListener?.onCountryListScreen(event)
            tertiaryListener?.onCountryListScreen(event)
            primaryListener?.onCountryListScreen(event)
        }
    }

    /**
     * Back to the early-return form. SignInAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onSignInAction() {
        if (defaultHandler(SignInAction.INSTANCE)) return
        secondaryListener?.onSignInAction()
        primaryListener?.onSignInAction()
        fifthListener?.onSignInAction()
    }

    /**
     * ToggleSortingAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onToggleSortingAction() {
        if (defaultHandler(ToggleSortingAction.INSTANCE)) return
        secondaryListener?.onToggleSortingAction()
        primaryListener?.onToggleSortingAction()
        fifthListener?.onToggleSortingAction()
    }

    /**
     * LocationAccessStatus goes to primary, then secondary.
     */
    override fun onLocationAccessStatus(event: LocationAccessStatus) {
        if (defaultHandler(event)) return
        primaryListener?.onLocationAccessStatus(event)
        secondaryListener?.onLocationAccessStatus(event)
    }

    /**
     * OpenPackagesAction.INSTANCE goes to secondary and primary.
     */
    override fun onOpenPackagesAction() {
        if (defaultHandler(OpenPackagesAction.INSTANCE)) return
        secondaryListener?.onOpenPackagesAction()
        primaryListener?.onOpenPackagesAction()
    }

    /**
     * ScreenTripDetailsEvent reaches four slots, with fifth last.
     */
    override fun onScreenTripDetailsEvent(event: ScreenTripDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onScreenTripDetailsEvent(event)
        primaryListener?.onScreenTripDetailsEvent(event)
        tertiaryListener?.onScreenTripDetailsEvent(event)
        fifthListener?.onScreenTripDetailsEvent(event)
    }

    /**
     * ActionBookTripEvent reaches secondary, primary and fifth.
     */
    override fun onActionBookTripEvent(event: ActionBookTripEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionBookTripEvent(event)
        primaryListener?.onActionBookTripEvent(event)
        fifthListener?.onActionBookTripEvent(event)
    }

    /**
     * OpenMiroNoSectionAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onOpenMiroNoSectionAction() {
        if (defaultHandler(OpenMiroNoSectionAction.INSTANCE)) return
        secondaryListener?.onOpenMiroNoSectionAction()
        primaryListener?.onOpenMiroNoSectionAction()
        fifthListener?.onOpenMiroNoSectionAction()
    }

    /**
     * StatusSuccessfullyBookRetailTripEvent goes to primary, fourth, fifth, then secondary. Unlike
     * the other booking-success callbacks, fourth runs before fifth here.
     */
    override fun onStatusSuccessfullyBookRetailTripEvent(event: StatusSuccessfullyBookRetailTripEvent) {
        if (defaultHandler(event)) return
        primaryListener?.onStatusSuccessfullyBookRetailTripEvent(event)
        fourthListener?.onStatusSuccessfullyBookRetailTripEvent(event)
        fifthListener?.onStatusSuccessfullyBookRetailTripEvent(event)
        secondaryListener?.onStatusSuccessfullyBookRetailTripEvent(event)
    }

    /**
     * TravelScreenBookingConfirmationEvent reaches secondary, primary, tertiary and fifth.
     */
    override fun onTravelScreenBookingConfirmationEvent(event: TravelScreenBookingConfirmationEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onTravelScreenBookingConfirmationEvent(event)
        primaryListener?.onTravelScreenBookingConfirmationEvent(event)
        tertiaryListener?.onTravelScreenBookingConfirmationEvent(event)
        fifthListener?.onTravelScreenBookingConfirmationEvent(event)
    }

    /**
     * SeatSelectionLoadErrorStatus.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onSeatSelectionLoadErrorStatus() {
        if (defaultHandler(SeatSelectionLoadErrorStatus.INSTANCE)) return
        secondaryListener?.onSeatSelectionLoadErrorStatus()
        primaryListener?.onSeatSelectionLoadErrorStatus()
        fifthListener?.onSeatSelectionLoadErrorStatus()
    }

    /**
     * PassengerDetailsAddedStatus reaches secondary, primary and fifth.
     */
    override fun onPassengerDetailsAddedStatus(event: PassengerDetailsAddedStatus) {
        if (defaultHandler(event)) return
        secondaryListener?.onPassengerDetailsAddedStatus(event)
        primaryListener?.onPassengerDetailsAddedStatus(event)
        fifthListener?.onPassengerDetailsAddedStatus(event)
    }

    /**
     * ActionSelectBusinessTrip goes to primary and fifth.
     */
    override fun onActionSelectBusinessTrip(event: ActionSelectBusinessTrip) {
        if (defaultHandler(event)) return
        primaryListener?.onActionSelectBusinessTrip(event)
        fifthListener?.onActionSelectBusinessTrip(event)
    }

    /**
     * LastRideScreen.INSTANCE goes to primary and fifth.
     */
    override fun onLastRideScreen() {
        if (defaultHandler(LastRideScreen.INSTANCE)) return
        primaryListener?.onLastRideScreen()
        fifthListener?.onLastRideScreen()
    }

    /**
     * StatusSeatNotAvailableError reaches secondary, primary and fifth.
     */
    override fun onStatusSeatNotAvailableError(event: StatusSeatNotAvailableError) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSeatNotAvailableError(event)
        primaryListener?.onStatusSeatNotAvailableError(event)
        fifthListener?.onStatusSeatNotAvailableError(event)
    }

    /**
     * AddPassengerAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onAddPassengerAction() {
        if (defaultHandler(AddPassengerAction.INSTANCE)) return
        secondaryListener?.onAddPassengerAction()
        primaryListener?.onAddPassengerAction()
        fifthListener?.onAddPassengerAction()
    }

    /**
     * CallOperatorAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onCallOperatorAction() {
        if (defaultHandler(CallOperatorAction.INSTANCE)) return
        secondaryListener?.onCallOperatorAction()
        primaryListener?.onCallOperatorAction()
        fifthListener?.onCallOperatorAction()
    }

    /**
     * BookingConfigurationsFailedStatus.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onBookingConfigurationsFailedStatus() {
        if (defaultHandler(BookingConfigurationsFailedStatus.INSTANCE)) return
        secondaryListener?.onBookingConfigurationsFailedStatus()
        primaryListener?.onBookingConfigurationsFailedStatus()
        fifthListener?.onBookingConfigurationsFailedStatus()
    }

    /**
     * ActionPullUpBookingDetails goes to secondary and primary.
     */
    override fun onActionPullUpBookingDetailsEvent(event: ActionPullUpBookingDetails) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionPullUpBookingDetailsEvent(event)
        primaryListener?.onActionPullUpBookingDetailsEvent(event)
    }

    /**
     * ScanQrCodeScreen.INSTANCE goes to secondary and primary.
     */
    override fun onScanQrCodeScreen() {
        if (defaultHandler(ScanQrCodeScreen.INSTANCE)) return
        secondaryListener?.onScanQrCodeScreen()
        primaryListener?.onScanQrCodeScreen()
    }

    /**
     * StatusSuccessfullyBookRideEvent reaches secondary, primary, tertiary and fifth.
     */
    override fun onStatusSuccessfullyBookRideEvent(event: StatusSuccessfullyBookRideEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusSuccessfullyBookRideEvent(event)
        primaryListener?.onStatusSuccessfullyBookRideEvent(event)
        tertiaryListener?.onStatusSuccessfullyBookRideEvent(event)
        fifthListener?.onStatusSuccessfullyBookRideEvent(event)
    }

    /**
     * ActionSelectSuggestion goes to secondary and primary, while ActionSelectTravelSuggestion
     * puts primary first.
     */
    override fun onActionSelectSuggestion(event: ActionSelectSuggestion) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectSuggestion(event)
        primaryListener?.onActionSelectSuggestion(event)
    }

    /**
     * StatusRegistration reaches secondary, primary and fifth.
     */
    override fun onStatusRegistrationEvent(event: StatusRegistration) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusRegistrationEvent(event)
        primaryListener?.onStatusRegistrationEvent(event)
        fifthListener?.onStatusRegistrationEvent(event)
    }

    /**
     * The default handler receives the nested cancellation-success object, not the enclosing
     * StatusCancellation, so a handler matching only the outer type must account for its
     * nested members.
     */
    override fun onScreenCancellationSuccessEvent() {
        // Forwarded to secondary, primary and fifth, not tertiary.
        if (defaultHandler(StatusCancellation.ScreenCancellationSuccessEvent)) return
        secondaryListener?.onScreenCancellationSuccessEvent()
        primaryListener?.onScreenCancellationSuccessEvent()
        fifthListener?.onScreenCancellationSuccessEvent()
    }

    /**
     * BookingConfigurationsLoadedStatus reaches secondary, primary and fifth.
     */
    override fun onBookingConfigurationsLoadedStatus(event: BookingConfigurationsLoadedStatus) {
        if (defaultHandler(event)) return
        secondaryListener?.onBookingConfigurationsLoadedStatus(event)
        primaryListener?.onBookingConfigurationsLoadedStatus(event)
        fifthListener?.onBookingConfigurationsLoadedStatus(event)
    }

    /**
     * MinoVioChoosePaymentScreen.INSTANCE reaches secondary, primary and fifth. The action passed
     * through dispatchMinoVioChoosePayment reaches tertiary instead of fifth.
     */
    override fun onMinoVioChoosePaymentScreen() {
        if (defaultHandler(MinoVioChoosePaymentScreen.INSTANCE)) return
        secondaryListener?.onMinoVioChoosePaymentScreen()
        primaryListener?.onMinoVioChoosePaymentScreen()
        fifthListener?.onMinoVioChoosePaymentScreen()
    }

    /**
     * OpenYourTripsAction.INSTANCE goes to primary, then secondary.
     */
    override fun onOpenYourTripsAction() {
        if (defaultHandler(OpenYourTripsAction.INSTANCE)) return
        primaryListener?.onOpenYourTripsAction()
        secondaryListener?.onOpenYourTripsAction()
    }

    /**
     * BookingDetailsCancellationPolicyAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onBookingDetailsCancellationPolicyAction() {
        if (defaultHandler(BookingDetailsCancellationPolicyAction.INSTANCE)) return
        secondaryListener?.onBookingDetailsCancellationPolicyAction()
        primaryListener?.onBookingDetailsCancellationPolicyAction()
        fifthListener?.onBookingDetailsCancellationPolicyAction()
    }

    /**
     * StatusAddPasswordSuccessEvent reaches secondary, primary and fifth; the failure event,
     * through forwardEvent, reaches tertiary instead.
     */
    override fun onStatusAddPasswordSuccessEvent(event: StatusAddPasswordSuccessEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.onStatusAddPasswordSuccessEvent(event)
        primaryListener?.onStatusAddPasswordSuccessEvent(event)
        fifthListener?.onStatusAddPasswordSuccessEvent(event)
    }

    /**
     * MinoVioConfirmAction is taken as an argument here, unlike most Action types, which are
     * offered as INSTANCE. Secondary, primary and fifth follow.
     */
    override fun onMinoVioConfirmAction(event: MinoVioConfirmAction) {
        if (defaultHandler(event)) return
        secondaryListener?.onMinoVioConfirmAction(event)
        primaryListener?.onMinoVioConfirmAction(event)
        fifthListener?.onMinoVioConfirmAction(event)
    }

    /**
     * ReferralCodeValidStatus.INSTANCE goes to primary and fifth, while the invalid status goes to
     * primary and tertiary.
     */
    override fun onReferralCodeValidStatus() {
        if (defaultHandler(ReferralCodeValidStatus.INSTANCE)) return
        primaryListener?.onReferralCodeValidStatus()
        fifthListener?.onReferralCodeValidStatus()
    }

    /**
     * onActionSelectCityEvent2 takes ActionSelectCity, like dispatch(ActionSelectCity) below, but
     * reaches fifth rather than tertiary, so the two entry points route one event type
     * differently.
     */
    override fun onActionSelectCityEvent2(event: ActionSelectCity) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectCityEvent2(event)
        primaryListener?.onActionSelectCityEvent2(event)
        fifthListener?.onActionSelectCityEvent2(event)
    }

    /**
     * ActionSelectTravelSearchDateEvent goes to fifth first, then primary.
     */
    override fun onActionSelectTravelSearchDateEvent(event: ActionSelectTravelSearchDateEvent) {
        if (defaultHandler(event)) return
        fifthListener?.onActionSelectTravelSearchDateEvent(event)
        primaryListener?.onActionSelectTravelSearchDateEvent(event)
    }

    /**
     * SearchResultsScreen.INSTANCE reaches four slots, with fifth last.
     */
    override fun onSearchResultsScreen() {
        if (defaultHandler(SearchResultsScreen.INSTANCE)) return
        secondaryListener?.onSearchResultsScreen()
        primaryListener?.onSearchResultsScreen()
        tertiaryListener?.onSearchResultsScreen()
        fifthListener?.onSearchResultsScreen()
    }

    /**
     * Second entry point for ActionSelectCountry: secondary, then fifth, then primary.
     */
    override fun onActionSelectCountryEvent(event: ActionSelectCountry) {
        if (defaultHandler(event)) return
        secondaryListener?.onActionSelectCountryEvent(event)
        fifthListener?.onActionSelectCountryEvent(event)
        primaryListener?.onActionSelectCountryEvent(event)
    }

    /**
     * ViewDrInfoPrebookingAction.INSTANCE reaches secondary, primary and fifth.
     */
    override fun onViewDrInfoPrebookingAction() {
        if (defaultHandler(ViewDrInfoPrebookingAction.INSTANCE)) return
        secondaryListener?.onViewDrInfoPrebookingAction()
        primaryListener?.onViewDrInfoPrebookingAction()
        fifthListener?.onViewDrInfoPrebookingAction()
    }

    /**
     * WithdrawConsentConfirmAction.INSTANCE reaches secondary, primary and tertiary, like
     * WithdrawConsentAction and WithdrawConsentCancelAction.
     */
    override fun dispatchWithdrawConsentConfirm() {
        val event = WithdrawConsentConfirmAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchWithdrawConsentConfirm()
        primaryListener?.dispatchWithdrawConsentConfirm()
        tertiaryListener?.dispatchWithdrawConsentConfirm()
    }

    /**
     * AddPassengerDetailsTriggerAction.INSTANCE runs tertiary before primary.
     */
    override fun dispatchAddPassengerDetailsTrigger() {
        val event = AddPassengerDetailsTriggerAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchAddPassengerDetailsTrigger()
        tertiaryListener?.dispatchAddPassengerDetailsTrigger()
        primaryListener?.dispatchAddPassengerDetailsTrigger()
    }

    /**
     * PhoneErrorStatus.INSTANCE goes to secondary only.
     */
    override fun dispatchPhoneError() {
        val event = PhoneErrorStatus.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchPhoneError()
    }

    /**
     * ClickCardOnBusBannerAction.INSTANCE goes to primary only.
     */
    override fun dispatchClickCardOnBusBanner() {
        val event = ClickCardOnBusBannerAction.INSTANCE
        if (defaultHandler(event)) return
        primaryListener?.dispatchClickCardOnBusBanner()
    }

    /**
     * BusinessLandingScreen.INSTANCE goes to primary only, while BusinessProfileScreen adds
     * tertiary.
     */
    override fun dispatchBusinessLandingScreen() {
        val event = BusinessLandingScreen.INSTANCE
        if (defaultHandler(event)) return
        primaryListener?.dispatchBusinessLandingScreen()
    }

    /**
     * NoUpcomingReservationsStatus.INSTANCE goes to primary only, like ReservationsLoadedStatus.
     */
    override fun dispatchNoUpcomingReservations() {
        val event = NoUpcomingReservationsStatus.INSTANCE
        if (defaultHandler(event)) return
        primaryListener?.dispatchNoUpcomingReservations()
    }

    /**
     * RemovePromoCodeAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchRemovePromoCode() {
        val event = RemovePromoCodeAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchRemovePromoCode()
        primaryListener?.dispatchRemovePromoCode()
        tertiaryListener?.dispatchRemovePromoCode()
    }

    /**
     * VerifyOldNumberAction.INSTANCE goes to secondary and primary.
     */
    override fun dispatchVerifyOldNumber() {
        val event = VerifyOldNumberAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchVerifyOldNumber()
        primaryListener?.dispatchVerifyOldNumber()
    }

    /**
     * AddPromocodeSuccessStatus.INSTANCE reaches secondary, primary and tertiary, the same as the
     * promocode error status.
     */
    override fun dispatchAddPromocodeSuccess() {
        val event = AddPromocodeSuccessStatus.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchAddPromocodeSuccess()
        primaryListener?.dispatchAddPromocodeSuccess()
        tertiaryListener?.dispatchAddPromocodeSuccess()
    }

    /**
     * OpenSeatSelectionAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchOpenSeatSelection() {
        val event = OpenSeatSelectionAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchOpenSeatSelection()
        primaryListener?.dispatchOpenSeatSelection()
        tertiaryListener?.dispatchOpenSeatSelection()
    }

    /**
     * PickupStationScreen.INSTANCE reaches secondary, primary and tertiary, as does
     * DropoffStationScreen.
     */
    override fun dispatchPickupStationScreen() {
        val event = PickupStationScreen.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchPickupStationScreen()
        primaryListener?.dispatchPickupStationScreen()
        tertiaryListener?.dispatchPickupStationScreen()
    }

    /**
     * WithdrawConsentAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchWithdrawConsent() {
        val event = WithdrawConsentAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchWithdrawConsent()
        primaryListener?.dispatchWithdrawConsent()
        tertiaryListener?.dispatchWithdrawConsent()
    }

    /**
     * MinoVioChoosePaymentAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchMinoVioChoosePayment() {
        val event = MinoVioChoosePaymentAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchMinoVioChoosePayment()
        primaryListener?.dispatchMinoVioChoosePayment()
        tertiaryListener?.dispatchMinoVioChoosePayment()
    }

    override fun dispatchCancelConfirmationScreen() {
        // The event object is the nested ScreenCancelConfirmationEvent, not
        // StatusCancellation itself.
        val event = StatusCancellation.ScreenCancelConfirmationEvent
        // After the handler, secondary, primary and tertiary are called.
        if (defaultHandler(event)) return
        secondaryListener?.dispatchCancelConfirmationScreen()
        primaryListener?.dispatchCancelConfirmationScreen()
        tertiaryListener?.dispatchCancelConfirmationScreen()
    }

    /**
     * ViewRideStartedAction.INSTANCE skips primary and goes to secondary, then tertiary.
     */
    override fun dispatchViewRideStarted() {
        val event = ViewRideStartedAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchViewRideStarted()
        tertiaryListener?.dispatchViewRideStarted()
    }

    /**
     * ExitSeatLayoutAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchExitSeatLayout() {
        val event = ExitSeatLayoutAction.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchExitSeatLayout()
        primaryListener?.dispatchExitSeatLayout()
        tertiaryListener?.dispatchExitSeatLayout()
    }

    /**
     * PasswordScreen.INSTANCE goes to secondary and primary.
     */
    override fun dispatchPasswordScreen() {
        val event = PasswordScreen.INSTANCE
        if (defaultHandler(event)) return
        secondaryListener?.dispatchPasswordScreen()
        primaryListener?.dispatchPasswordScreen()
    }

    /**
     * The forwardEvent overloads are chosen at compile time by the argument's declared type, and
     * each overload has its own route. ActionConfirmCancelBooking reaches secondary, primary and
     * tertiary.
     */
    override fun forwardEvent(event: ActionConfirmCancelBooking) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ScreenFreeRidesEvent reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: ScreenFreeRidesEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ScreenPackagesPaymentConfirmation calls primary before secondary, with no tertiary.
     */
    override fun forwardEvent(event: ScreenPackagesPaymentConfirmation) {
        if (defaultHandler(event)) return
        primaryListener?.forwardEvent(event)
        secondaryListener?.forwardEvent(event)
    }

    /**
     * ScreenSocialConnectedAccounts reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: ScreenSocialConnectedAccounts) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * StatusAllLinesWidgetShown reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: StatusAllLinesWidgetShown) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * TravelExplorerSelectCityEvent goes to primary, tertiary, then secondary last, the same order
     * as statusTravelExplorerSuccess.
     */
    override fun forwardEvent(event: TravelExplorerSelectCityEvent) {
        if (defaultHandler(event)) return
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
        secondaryListener?.forwardEvent(event)
    }

    /**
     * ActionToStation goes to secondary and primary.
     */
    override fun forwardEvent(event: ActionToStation) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
    }

    /**
     * StatusMaxSeatSelectionErrorEvent reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: StatusMaxSeatSelectionErrorEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * PackagesBookingToggleAction is taken as an argument, though its name ends in Action;
     * primary, then secondary.
     */
    override fun forwardEvent(event: PackagesBookingToggleAction) {
        if (defaultHandler(event)) return
        primaryListener?.forwardEvent(event)
        secondaryListener?.forwardEvent(event)
    }

    /**
     * ActionSocialDisconnectEvent reaches secondary, primary and tertiary;
     * StatusAccountDisconnectedEvent, through dispatch, does the same.
     */
    override fun forwardEvent(event: ActionSocialDisconnectEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * StatusAddPasswordFailureEvent reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: StatusAddPasswordFailureEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ScreenMinoVio reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: ScreenMinoVio) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ExitAddCard reaches secondary, primary and tertiary, while ScreenAddCard reaches only
     * primary and tertiary.
     */
    override fun forwardEvent(event: ExitAddCard) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ActionRequestMinoVio reaches secondary, primary and tertiary.
     */
    override fun forwardEvent(event: ActionRequestMinoVio) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ActionSelectEventStationDropoff goes to secondary and primary.
     */
    override fun forwardEvent(event: ActionSelectEventStationDropoff) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
    }

    /**
     * ScreenPassengerDetailsEvent reaches secondary, primary and tertiary, as does
     * MarketplaceScreenPassengerDetailsEvent.
     */
    override fun forwardEvent(event: ScreenPassengerDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ActionChangeUserCity reaches secondary, primary and tertiary; StatusUserCityChanged, through
     * dispatchResize, takes the same three.
     */
    override fun forwardEvent(event: ActionChangeUserCity) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * ActionFeedbackSubmitted goes to primary and tertiary.
     */
    override fun forwardEvent(event: ActionFeedbackSubmitted) {
        if (defaultHandler(event)) return
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    override fun forwardEvent(event: MarketplaceScreenPassengerDetailsEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.forwardEvent(event)
        primaryListener?.forwardEvent(event)
        tertiaryListener?.forwardEvent(event)
    }

    /**
     * TrackActiveRideAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchTrackActiveRide() {
        if (defaultHandler(TrackActiveRideAction.INSTANCE)) return
        secondaryListener?.dispatchTrackActiveRide()
        primaryListener?.dispatchTrackActiveRide()
        tertiaryListener?.dispatchTrackActiveRide()
    }

    /**
     * TravelSearchResultsLoaded.INSTANCE goes to fifth first, then secondary and primary.
     */
    override fun dispatchTravelSearchResultsLoaded() {
        if (defaultHandler(TravelSearchResultsLoaded.INSTANCE)) return
        fifthListener?.dispatchTravelSearchResultsLoaded()
        secondaryListener?.dispatchTravelSearchResultsLoaded()
        primaryListener?.dispatchTravelSearchResultsLoaded()
    }

    /**
     * ClickConnectedAccountsAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchClickConnectedAccounts() {
        if (defaultHandler(ClickConnectedAccountsAction.INSTANCE)) return
        secondaryListener?.dispatchClickConnectedAccounts()
        primaryListener?.dispatchClickConnectedAccounts()
        tertiaryListener?.dispatchClickConnectedAccounts()
    }

    /**
     * AppOpenEvent.INSTANCE goes to secondary and primary only.
     */
    override fun dispatchAppOpen() {
        if (defaultHandler(AppOpenEvent.INSTANCE)) return
        secondaryListener?.dispatchAppOpen()
        primaryListener?.dispatchAppOpen()
    }

    /**
     * RegistrationSubmitAction.INSTANCE reaches secondary, primary and tertiary, while the
     * StatusRegistration result uses fifth instead.
     */
    override fun dispatchRegistrationSubmit() {
        if (defaultHandler(RegistrationSubmitAction.INSTANCE)) return
        secondaryListener?.dispatchRegistrationSubmit()
        primaryListener?.dispatchRegistrationSubmit()
        tertiaryListener?.dispatchRegistrationSubmit()
    }

    /**
     * ForceUpdateAction.INSTANCE goes to secondary and primary.
     */
    override fun dispatchForceUpdate() {
        if (defaultHandler(ForceUpdateAction.INSTANCE)) return
        secondaryListener?.dispatchForceUpdate()
        primaryListener?.dispatchForceUpdate()
    }

    /**
     * MinoVioSummaryScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchMinoVioSummaryScreen() {
        if (defaultHandler(MinoVioSummaryScreen.INSTANCE)) return
        secondaryListener?.dispatchMinoVioSummaryScreen()
        primaryListener?.dispatchMinoVioSummaryScreen()
        tertiaryListener?.dispatchMinoVioSummaryScreen()
    }

    /**
     * WithdrawNotificationScreen.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchWithdrawNotificationScreen() {
        if (defaultHandler(WithdrawNotificationScreen.INSTANCE)) return
        secondaryListener?.dispatchWithdrawNotificationScreen()
        primaryListener?.dispatchWithdrawNotificationScreen()
        tertiaryListener?.dispatchWithdrawNotificationScreen()
    }

    override fun dispatchDropoffStationScreen() {
        if (defaultHandler(DropoffStationScreen.INSTANCE)) return
        secondaryListener?.dispatchDropoffStationScreen()
        primaryListener?.dispatchDropoffStationScreen()
        tertiaryListener?.dispatchDropoffStationScreen()
    }

    /**
     * CancelNegativeWalletBalanceAction.INSTANCE reaches secondary, primary and tertiary.
     */
    override fun dispatchCancelNegativeWalletBalance() {
        if (defaultHandler(CancelNegativeWalletBalanceAction.INSTANCE)) return
        secondaryListener?.dispatchCancelNegativeWalletBalance()
        primaryListener?.dispatchCancelNegativeWalletBalance()
        tertiaryListener?.dispatchCancelNegativeWalletBalance()
    }

    /**
     * BookTravelRideSuccessStatus.INSTANCE goes to primary and fifth, not to fourth, unlike
     * StatusSuccessfullyBookTravelTripEvent.
     */
    override fun dispatchBookTravelRideSuccess() {
        if (defaultHandler(BookTravelRideSuccessStatus.INSTANCE)) return
        primaryListener?.dispatchBookTravelRideSuccess()
        fifthListener?.dispatchBookTravelRideSuccess()
    }

    /**
     * OpenWalletAction.INSTANCE goes to primary, then secondary.
     */
    override fun dispatchOpenWallet() {
        if (defaultHandler(OpenWalletAction.INSTANCE)) return
        primaryListener?.dispatchOpenWallet()
        secondaryListener?.dispatchOpenWallet()
    }

    /**
     * ClickRequestRideAction.INSTANCE goes to primary only.
     */
    override fun dispatchClickRequestRide() {
        if (defaultHandler(ClickRequestRideAction.INSTANCE)) return
        primaryListener?.dispatchClickRequestRide()
    }

    /**
     * YourPastTripsScreen.INSTANCE goes to secondary and primary, the same slots as
     * YourUpcomingTripsScreen.
     */
    override fun dispatchYourPastTripsScreen() {
        if (defaultHandler(YourPastTripsScreen.INSTANCE)) return
        secondaryListener?.dispatchYourPastTripsScreen()
        primaryListener?.dispatchYourPastTripsScreen()
    }

    /**
     * ViewAllTripsAction.INSTANCE goes to primary only.
     */
    override fun dispatchViewAllTrips() {
        if (defaultHandler(ViewAllTripsAction.INSTANCE)) return
        primaryListener?.dispatchViewAllTrips()
    }

    /**
     * Like forwardEvent, dispatch is overloaded on the event's declared type. ActionStartAuthEvent
     * goes to secondary and primary.
     */
    override fun dispatch(event: ActionStartAuthEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
    }

    /**
     * ActionSelectCategoryType reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ActionSelectCategoryType) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * ScreenSwitchFareclassEvent reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ScreenSwitchFareclassEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * StatusSearchResultFailure goes to secondary and primary.
     */
    override fun dispatch(event: StatusSearchResultFailure) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
    }

    /**
     * ActionClickChangeCountry reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ActionClickChangeCountry) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    override fun dispatch(event: StatusAccountDisconnectedEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * StatusShiftReservedSuccessfully goes to primaryListener only.
     */
    override fun dispatch(event: StatusShiftReservedSuccessfully) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
    }

    /**
     * ActionSelectSort reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ActionSelectSort) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * This is the only event that reaches fourthListener. The order is server callbacks,
     * then client callbacks, then booking state.
     */
    override fun dispatch(event: StatusSuccessfullyBookFirstTravelTripEvent) {
        // secondaryListener and tertiaryListener are not called for
        // StatusSuccessfullyBookFirstTravelTripEvent.
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
        fifthListener?.dispatch(event)
        fourthListener?.dispatch(event)
    }

    /**
     * ActionExploreMore goes to secondary and primary.
     */
    override fun dispatch(event: ActionExploreMore) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
    }

    /**
     * ActionSelectShiftTime goes to primary only, as does ActionSelectShiftDate.
     */
    override fun dispatch(event: ActionSelectShiftTime) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
    }

    /**
     * ActionFirstTimeSeatsSelection reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ActionFirstTimeSeatsSelection) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * Here tertiaryListener runs before primaryListener. In the neighbouring methods it
     * runs after.
     */
    override fun dispatch(event: ActionSelectCity) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
    }

    /**
     * Server callbacks lead here, ahead of the reducer and tertiaryListener. A listener
     * that relies on the reducer's update having already happened would see the old state.
     */
    override fun dispatch(event: StatusAddCard) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
        secondaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * ActionAddPromocodeEvent reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ActionAddPromocodeEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * StatusReservationCancelled goes to primaryListener only.
     */
    override fun dispatch(event: StatusReservationCancelled) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
    }

    /**
     * StatusBookRideErrorEvent reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: StatusBookRideErrorEvent) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * ScreenBookingDetails reaches secondary, primary and tertiary.
     */
    override fun dispatch(event: ScreenBookingDetails) {
        if (defaultHandler(event)) return
        secondaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
        tertiaryListener?.dispatch(event)
    }

    /**
     * The reducer is never called for this event. Only tertiaryListener and then server
     * callbacks receive it.
     */
    override fun dispatch(event: TravelSearchScreenResultLoaded) {
        if (defaultHandler(event)) return
        tertiaryListener?.dispatch(event)
        primaryListener?.dispatch(event)
    }

    /**
     * PurchaseEvent is a separate type from Purchase. It goes through track and eventProperties
     * like any other event, to primary and fifth, whereas Purchase goes through onPurchase to
     * logPurchase.
     */
    override fun dispatch(event: PurchaseEvent) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
        fifthListener?.dispatch(event)
    }

    override fun dispatch(event: ActionSelectShiftDate) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
    }

    /**
     * ActionSelectCreditAmount goes to primary, then secondary, the same order as
     * SelectCreditAmountScreen.
     */
    override fun dispatch(event: ActionSelectCreditAmount) {
        if (defaultHandler(event)) return
        primaryListener?.dispatch(event)
        secondaryListener?.dispatch(event)
    }
}

/**
 * A listener of EventDispatcher: an analytics sink. Every typed callback logs its event through
 * logEvent with the event's properties (see track), so a sink implements only the logger members,
 * setUser, resetAnalyticsData and logPurchase.
 */
interface EventTracker : AnalyticsLogger {
    /**
     * Has no default, so every sink implements it. The dispatcher passes the one EventInfo to each
     * of its five slots without consulting the default handler.
     */
    fun setUser(user: EventInfo)

    /**
     * Abstract as well. The dispatcher calls it on all five slots, again bypassing the default
     * handler.
     */
    fun resetAnalyticsData()

    /**
     * Abstract, so each sink decides how a purchase is logged. The default onPurchase below routes
     * here instead of through track, and the dispatcher's own override sends it back through
     * onPurchase.
     */
    fun logPurchase(event: Purchase)

    /**
     * Logs the event under its name, each property of the event class under its snake_case key.
     */
    fun track(event: NamedItem) = logEvent(event, eventProperties(event, newParams()))

    /**
     * Each one-line default from here on calls track, with its argument or with a fixed event
     * object; onPurchase is the exception and calls logPurchase. A sink overrides one of them to
     * change how that single event is logged. For no-argument callbacks, the tracked object should
     * stay the one the dispatcher offers its handler.
     */
    fun onActionCancelBookingEvent(event: ActionCancelBooking) = track(event)
    /**
     * No-argument callbacks supply their own event object; SeenModifyAction.INSTANCE here is what
     * the dispatcher's onSeenModifyAction gives defaultHandler.
     */
    fun onSeenModifyAction() = track(SeenModifyAction.INSTANCE)
    fun onActionBookTravelRideInErrorEvent(event: ActionBookTravelRideInErrorEvent) = track(event)
    fun onScreenVerifyPhoneEvent(event: ScreenVerifyPhoneEvent) = track(event)
    fun onYourUpcomingTripsScreen(event: YourUpcomingTripsScreen) = track(event)
    fun onScreenEnterPhoneEvent(event: ScreenEnterPhoneEvent) = track(event)
    fun onActionRescheduleReservationEvent(event: ActionRescheduleReservation) = track(event)
    fun onSessionEvent(event: SessionEvent) = track(event)
    fun onActionClickViewAllEvent(event: ActionClickViewAllEvent) = track(event)
    fun onChoosePickupStationAction() = track(ChoosePickupStationAction.INSTANCE)
    fun onActionEnterLocationEvent(event: ActionEnterLocation) = track(event)
    fun onActionEvlaVioReservation(event: ActionEvlaVioReservation) = track(event)
    fun onStatusPackagesPaymentConfirmation(event: StatusPackagesPaymentConfirmation) = track(event)
    fun onActionAllLinesScreenOpenEvent(event: ActionAllLinesScreenOpenEvent) = track(event)
    fun onBackFromResultsAction() = track(BackFromResultsAction.INSTANCE)
    fun onActionMinoVioChoose(event: ActionMinoVioChoose) = track(event)
    fun onOpenExploreAction() = track(OpenExploreAction.INSTANCE)
    fun onActionClickEvent(event: ActionClickEvent) = track(event)
    fun onViewBusArrivingSoonAction() = track(ViewBusArrivingSoonAction.INSTANCE)
    fun onScreenEvlaVioConfirmation(event: ScreenEvlaVioConfirmation) = track(event)
    fun onManageReservationsAction() = track(ManageReservationsAction.INSTANCE)
    fun onActionApplyTravelSearchResultFiltersEvent(event: ActionApplyTravelSearchResultFiltersEvent) = track(event)
    fun onStatusLiveBusStatus(event: StatusLiveBusStatus) = track(event)
    fun onDeleteConfirmedAction() = track(DeleteConfirmedAction.INSTANCE)
    /**
     * SeenModifyStatus is an object referenced directly rather than through an INSTANCE field.
     */
    fun onSeenModifyStatus() = track(SeenModifyStatus)
    fun onReferralCodeInvalidStatus() = track(ReferralCodeInvalidStatus.INSTANCE)
    fun trackReferralCodeReceived() = track(ReferralCodeReceivedStatus.INSTANCE)
    fun onActionChangeDay(event: ActionChangeDay) = track(event)
    fun onNextSeenBusLocation() = track(NextSeenBusLocation.INSTANCE)
    fun onDisplayTripUpdateEvent(event: DisplayTripUpdate) = track(event)
    fun onActionLabelSavedPlace(event: ActionLabelSavedPlace) = track(event)
    fun onActionSelectCancelBookingReasonEvent(event: ActionSelectCancelBookingReason) = track(event)
    /**
     * ActionSelectCountry has two callbacks here, onActionSelectCountryEvent2 and
     * onActionSelectCountryEvent. Both track it the same way, so a sink cannot tell which one
     * fired.
     */
    fun onActionSelectCountryEvent2(event: ActionSelectCountry) = track(event)
    fun onBusinessProfileScreen() = track(BusinessProfileScreen.INSTANCE)
    fun onExploreOpenedStatus() = track(ExploreOpenedStatus)
    fun onActionCancelReservation(event: ActionCancelReservation) = track(event)
    fun onScreenOpenedEvent() = track(ScreenOpenedEvent)
    fun onScreenSelectCity(event: ScreenSelectCity) = track(event)
    fun onMissedRescheduleAction() = track(MissedRescheduleAction.INSTANCE)
    fun onMinoVioUncoveredAreaScreen() = track(MinoVioUncoveredAreaScreen.INSTANCE)
    fun onActionCallCaptain(event: ActionCallCaptain) = track(event)
    fun onActionChangePhoneCode(event: ActionChangePhoneCodeEvent) = track(event)
    fun onClickDrInfoBanner() = track(ClickDrInfoBannerAction.INSTANCE)
    fun onActionAllLinesViewAllSelect(event: ActionAllLinesViewAllSelect) = track(event)
    fun onActionProceedSeatSelection(event: ActionProceedSeatSelectionEvent) = track(event)
    fun onActionCopyDetailsToggle(event: ActionCopyDetailsToggleEvent) = track(event)
    fun onSideMenuBusinessTrips() = track(SideMenuBusinessTripsAction.INSTANCE)
    fun onLandingScreen() = track(LandingScreen.INSTANCE)
    fun onActionConfirmLocationOnMap(event: ActionConfirmLocationOnMap) = track(event)
    fun onActionChooseAnotherTiming(event: ActionChooseAnotherTiming) = track(event)
    fun onActionTripUpdateOK(event: ActionTripUpdateOK) = track(event)
    fun onWithdrawConsentCancel() = track(WithdrawConsentCancelAction.INSTANCE)
    fun onScreenConfirmCancellation(event: ScreenConfirmCancellationEvent) = track(event)
    fun onBookReturnRide() = track(BookReturnRideAction.INSTANCE)
    fun onActionSelectTravelSuggestion(event: ActionSelectTravelSuggestion) = track(event)
    fun onFacebookSubscribe(event: FacebookSubscribe) = track(event)
    fun onIncorrectSearch(event: IncorrectSearchEvent) = track(event)
    fun onActionUnknownEvent() = track(ActionUnknownEvent)
    fun onStatusLastSeenLabelLoaded(event: StatusLastSeenLabelLoaded) = track(event)
    fun onActionUpdateSeats(event: ActionUpdateSeatsEvent) = track(event)
    fun onAddCreditButton() = track(AddCreditButtonAction.INSTANCE)
    fun onActionSearchStart(event: ActionSearchStartEvent) = track(event)
    fun onReservationsLoaded(event: ReservationsLoadedStatus) = track(event)
    fun onActionMinoVioChooseDate(event: ActionMinoVioChooseDate) = track(event)
    fun onActionEditSeatSelection(event: ActionEditSeatSelection) = track(event)
    fun onDeactivationProgressScreen() = track(DeactivationProgressScreen.INSTANCE)
    fun onPassengerGovernmentIdClicked(event: PassengerGovernmentIdClickedAction) = track(event)
    fun onReferralButtonClicked() = track(ReferralButtonClickedAction.INSTANCE)
    fun onStatusVerifyPhoneError(event: StatusVerifyPhoneErrorEvent) = track(event)
    fun onReservePrivateFleet() = track(ReservePrivateFleetAction.INSTANCE)
    fun onCitySearchStart() = track(CitySearchStartAction.INSTANCE)
    fun onDeselectOperator() = track(DeselectOperatorAction.INSTANCE)
    fun onActionChangePayment(event: ActionChangePaymentEvent) = track(event)
    /**
     * For the dispatch-prefixed callbacks, the tracked object alone decides the logged event, e.g.
     * dispatchRequest logs ClickBookingScreenMapAction.INSTANCE.
     */
    fun dispatchRequest() = track(ClickBookingScreenMapAction.INSTANCE)
    fun dispatchTick() = track(AddPaymentInfoEvent.INSTANCE)
    fun dispatchRender() = track(TicketDisplayedScreen.INSTANCE)
    fun dispatchConfigChange(event: ActionShareFawryCode) = track(event)
    fun dispatchStartup() = track(GrantLocationAccessAction.INSTANCE)
    fun dispatchShutdown() = track(ScanQrAllowCameraAction.INSTANCE)
    fun dispatchDrag(event: StatusShiftReservedWithFailure) = track(event)
    fun dispatchResize(event: StatusUserCityChanged) = track(event)
    fun dispatchInput(event: ActionChangeDirection) = track(event)
    fun dispatchReport(event: StatusBookTripErrorEvent) = track(event)
    fun dispatchSelect(event: ScreenNormeTra) = track(event)
    fun dispatchPlatform() = track(PlatformEvent)
    fun dispatchUpdate() = track(ViewFareBreakdownAction.INSTANCE)
    fun dispatchFocus(event: ActionConfirmReservation) = track(event)
    fun dispatchState() = track(ViewAllCrossSellPackagesAction.INSTANCE)
    fun dispatchValidate() = track(EditMpesaNumberAction.INSTANCE)
    fun dispatchDisconnect() = track(RideNotStartedBannerStatus.INSTANCE)
    fun dispatchClick(event: StatusAddCredit) = track(event)
    fun dispatchSave() = track(ViewToggleNudgeAction.INSTANCE)
    fun dispatchLoad(event: ActionNotificationOpened) = track(event)
    fun dispatchAlert(event: ActionPackagesPaymentConfirmation) = track(event)
    fun dispatchClose(event: ActionEndSearchResults) = track(event)
    fun dispatchFrame(event: ActionPopupAppRatingCall) = track(event)
    fun dispatchNotice(event: ActionScreenCrossSellRecommendation) = track(event)
    fun dispatchHover() = track(PrivateRequestedSuccessStatus.INSTANCE)
    fun dispatchTimer(event: ActionSelectAlternateTrip) = track(event)
    fun dispatchLayout() = track(ClickTncAction.INSTANCE)
    fun dispatchReset() = track(SelectOperatorAction.INSTANCE)
    fun dispatchStop() = track(ClickPrivacyPolicyAction.INSTANCE)
    fun dispatchPlay() = track(ChooseLineAction.INSTANCE)
    fun dispatchPause() = track(ViewPolicyWhileCancelAction.INSTANCE)
    fun dispatchConnect() = track(TripHelpChatAction.INSTANCE)
    fun dispatchMessage(event: ActionSelectTravelTripResultEvent) = track(event)
    fun dispatchError(event: DrBannerUpdate) = track(event)
    fun dispatchResponse(event: ActionSelectSeatFromMapEvent) = track(event)
    fun dispatchPrompt(event: ActionSelectTripResultEvent) = track(event)
    fun dispatchScroll(event: ActionDeleteSavedPlace) = track(event)
    fun onStatusBookingConfigurationsFailureEvent(event: StatusBookingConfigurationsFailure) = track(event)
    fun onShiftReservationScreen() = track(ShiftReservationScreen.INSTANCE)
    fun onLocationDisabledScreen() = track(LocationDisabledScreen.INSTANCE)
    fun onToggleBookingMapAction() = track(ToggleBookingMapAction.INSTANCE)
    fun onActionBookTravelRideReadyEvent(event: ActionBookTravelRideInReadyStateEvent) = track(event)
    fun onActionOpenPassengerDetailsEvent(event: ActionOpenPassengerDetailsEvent) = track(event)
    fun onSelectCreditAmountScreen() = track(SelectCreditAmountScreen.INSTANCE)
    fun onActionMapToggleEvent(event: ActionMapToggle) = track(event)
    fun onActionConfirmCancellation(event: ActionConfirmCancellation) = track(event)
    fun onSelectDepartureWindowAction() = track(SelectDepartureWindowAction.INSTANCE)
    fun onActionPassengerGovernmentIdSelected(event: ActionPassengerGovernmentIdSelected) = track(event)
    fun onMpesaPhoneNumberScreen() = track(MpesaPhoneNumberScreen.INSTANCE)
    fun onDeletePopupScreen() = track(DeletePopupScreen.INSTANCE)
    fun onCloseToggleNudgeAction() = track(CloseToggleNudgeAction.INSTANCE)
    fun onActionTimeSelectorAppearEvent(event: ActionTimeSelectorAppear) = track(event)
    fun onReserveNowAction() = track(ReserveNowAction.INSTANCE)
    fun onStatusSelectHomeTimeIntentSuccessfully(event: StatusSelectHomeTimeIntentSuccessfully) = track(event)
    fun onSeatsUnavailableStatus() = track(SeatsUnavailableStatus.INSTANCE)
    fun onChooseDropoffStationAction() = track(ChooseDropoffStationAction.INSTANCE)
    fun onScreenAlternateTrips(event: ScreenAlternateTrips) = track(event)
    fun onStatusSuccessfullyChangeLanguageEvent(event: StatusSuccessfullyChangeLanguageEvent) = track(event)
    fun onSelectCrossSellPackageButtonAction() = track(SelectCrossSellPackageButtonAction.INSTANCE)
    fun onOpenSideMenuAction() = track(OpenSideMenuAction.INSTANCE)
    fun onActionConfirmRescheduleTrip(event: ActionConfirmRescheduleTrip) = track(event)
    fun onScreenSelectCity2(event: ScreenSelectCity2) = track(event)
    /**
     * Tracks a member nested in StatusCancellation, whereas onCancellation tracks whatever
     * StatusCancellation the caller passes.
     */
    fun onScreenBookingCannotCancelEvent() = track(StatusCancellation.ScreenBookingCannotCancelEvent)
    fun onScreenWallet(event: ScreenWallet) = track(event)
    fun onActionSelectTime(event: ActionSelectTime) = track(event)
    fun onDataSearchResultsEvent(event: DataSearchResultsEvent) = track(event)
    fun onActionAllLinesChooseLine(event: ActionAllLinesChooseLine) = track(event)
    fun onTicketClicked(event: TicketClickedEvent) = track(event)
    fun onTicketsLoaded() = track(TicketsLoadedEvent)
    /** The help screens' events (main help, help lists and forms, requests sent). */
    fun onHelpEvent(event: NamedItem) = track(event)
    fun onMinoVioAnotherLocationAction() = track(MinoVioAnotherLocationAction.INSTANCE)
    fun onActionTripUpdateCancelBooking(event: ActionTripUpdateCancelBooking) = track(event)
    fun onStatusSignInErrorEvent(event: StatusSignInErrorEvent) = track(event)
    fun onPhoneCodeScreen() = track(PhoneCodeScreen.INSTANCE)
    fun onChangePackagePaymentAction() = track(ChangePackagePaymentAction.INSTANCE)
    fun onRequestRideSubmittedSuccessfully(event: RequestRideSubmittedSuccessfully) = track(event)
    fun onProceedPassengerDetailsAction() = track(ProceedPassengerDetailsAction.INSTANCE)
    fun exitPassengerDetails(event: ExitPassengerDetailsAction) = track(event)
    fun selectedTimeWindowUnavailable(event: SelectedTimeWindowUnavailableStatus) = track(event)
    fun deleteAccountScreen() = track(DeleteAccountScreen.INSTANCE)
    fun forceUpdateScreen() = track(ForceUpdateScreen.INSTANCE)
    fun scanQrCodeEnableCameraScreen() = track(ScanQrCodeEnableCameraScreen.INSTANCE)
    fun actionSeeAllFareClass(event: ActionSeeAllFareClassEvent) = track(event)
    fun selectFareclassScreen(event: SelectFareclassScreen) = track(event)
    fun addRatingSuccess(event: AddRatingSuccessStatus) = track(event)
    fun switchFareclass() = track(SwitchFareclassAction.INSTANCE)
    fun resetPasswordByPhone() = track(ResetPasswordByPhoneAction.INSTANCE)
    fun confirmAddCredit() = track(ConfirmAddCreditAction.INSTANCE)
    fun deleteCancel() = track(DeleteCancelAction.INSTANCE)
    fun actionChooseLocation(event: ActionChooseLocation) = track(event)
    fun actionPassengerDetailsAddedSuccessfully(event: ActionPassengerDetailsAddedSuccessfully) = track(event)
    fun actionStarChange(event: ActionStarChangeEvent) = track(event)
    fun viewTicket() = track(ViewTicketAction.INSTANCE)
    fun openSavedPlaces() = track(OpenSavedPlacesAction.INSTANCE)
    fun statusSuccessfullySignIn(event: StatusSuccessfullySignInEvent) = track(event)
    fun actionAddPassword(event: ActionAddPasswordEvent) = track(event)
    fun actionDismissTermsBottomSheet(event: ActionDismissTermsBottomSheet) = track(event)
    fun actionSetLocalTripReminder(event: ActionSetLocalTripReminder) = track(event)
    fun actionConfirmEvlaVioReservation(event: ActionConfirmEvlaVioReservation) = track(event)
    fun screenAddCard(event: ScreenAddCard) = track(event)
    fun actionScreenCrossSellAllPackages(event: ActionScreenCrossSellAllPackages) = track(event)
    fun statusSuccessfullyBookFirstRetailTrip(event: StatusSuccessfullyBookFirstRetailTripEvent) = track(event)
    fun screenRescheduleReservations(event: ScreenRescheduleReservations) = track(event)
    fun statusSuccessfullyVerifyPhone(event: StatusSuccessfullyVerifyPhoneEvent) = track(event)
    fun screenConfirmLocationOnMap(event: ScreenConfirmLocationOnMap) = track(event)
    fun screenAddCity(event: ScreenAddCityEvent) = track(event)
    fun actionSignUp(event: ActionSignUpEvent) = track(event)
    fun viewLateBanner(event: ViewLateBannerAction) = track(event)
    fun removePassenger() = track(RemovePassengerAction.INSTANCE)
    fun viewBusArrived() = track(ViewBusArrivedAction.INSTANCE)
    fun actionExploreScreen(event: ActionExploreScreen) = track(event)
    fun statusTravelExplorerSuccess(event: StatusTravelExplorerSuccessEvent) = track(event)
    fun onSelectHomeTime() = track(SelectHomeTimeIntentAction.INSTANCE)
    fun onChooseAnotherRide() = track(ChooseAnotherRideAction.INSTANCE)
    fun onSelectPackage(event: ActionSelectPackage) = track(event)
    fun onInvertLocation() = track(InvertLocationAction.INSTANCE)
    fun onSortingScreen() = track(SortingScreen.INSTANCE)
    fun onCancellation(event: StatusCancellation) = track(event)
    fun onOpenHomeDatePicker(event: ActionOpenHomeDatePickerEvent) = track(event)
    fun onPromoCode(event: ScreenPromoCodeEvent) = track(event)
    fun onViewDrInfo() = track(ViewDrInfoPostbookingAction.INSTANCE)
    fun onBookFirstTripSuccess(event: StatusSuccessfullyBookFirstTripEvent) = track(event)
    fun onCancelBooking(event: StatusCancelBooking) = track(event)
    fun onAddPassword(event: ScreenAddPasswordEvent) = track(event)
    fun onChangePayment(event: ScreenChangePaymentEvent) = track(event)
    fun onAddCity(event: ActionAddCity) = track(event)
    fun onAddName(event: ScreenAddNameEvent) = track(event)
    fun onDismissSwitchFareclass() = track(DismissSwitchFareclassAction.INSTANCE)
    fun onTimeFilterError() = track(TimeFilterErrorStatus.INSTANCE)
    fun onSubmitPhone(event: ActionSubmitPhoneEvent) = track(event)
    fun onDeselectDepartureWindow() = track(DeselectDepartureWindowAction.INSTANCE)
    fun onBookTripSuccess(event: StatusSuccessfullyBookTripEvent) = track(event)
    fun onFeedbackSubmitted(event: StatusFeedbackSubmittedEvent) = track(event)
    fun onCountryList(event: ScreenCountryList) = track(event)
    fun onRetailSearchResultsLoaded() = track(RetailSearchResultsLoaded.INSTANCE)
    fun onOpenHelp() = track(OpenHelpAction.INSTANCE)
    fun onSettingsScreen() = track(SettingsScreen.INSTANCE)
    fun onChangeTripTime() = track(ChangeTripTimeAction.INSTANCE)
    fun onSignUpCompleted(event: StatusSignUpCompleted) = track(event)
    fun onSelectSeat(event: ScreenSelectSeatEvent) = track(event)
    fun onProceedSeatMap(event: ActionProceedSeatMapSelectionEvent) = track(event)
    fun onHomeTravelSuggestionsLoaded() = track(HomeTravelSuggestionsLoadedStatus.INSTANCE)
    fun onViewPolicies() = track(ViewPoliciesAction.INSTANCE)
    fun onDeleteAccount(event: ActionDeleteAccount) = track(event)
    fun onEditSavedPlace(event: ActionEditSavedPlace) = track(event)
    fun onMinoVioConfirmDateAction() = track(MinoVioConfirmDateAction.INSTANCE)
    fun onFirstSeenBusLocation(event: FirstSeenBusLocation) = track(event)
    fun onFawryCodeScreen() = track(FawryCodeScreen.INSTANCE)
    fun onScreenBookingConfirmation(event: ScreenBookingConfirmationEvent) = track(event)
    fun onOpenPromoCodesAction() = track(OpenPromoCodesAction.INSTANCE)
    fun onActionAddSavedPlaces(event: ActionAddSavedPlacesEvent) = track(event)
    fun onScreenSearchResults(event: ScreenSearchResultsEvent) = track(event)
    fun onScreenBookingSuccess(event: ScreenBookingSuccess) = track(event)
    fun onActionToggleRoute(event: ActionToggleRoute) = track(event)
    fun onActionLastSeenLabelClicked(event: ActionLastSeenLabelClicked) = track(event)
    fun onStatusSuccessfullyBookTravelTrip(event: StatusSuccessfullyBookTravelTripEvent) = track(event)
    fun onCheckoutCancellationPolicyAction() = track(CheckoutCancellationPolicyAction.INSTANCE)
    fun onAddCardAction() = track(AddCardAction.INSTANCE)
    fun onMinoVioAction() = track(MinoVioAction.INSTANCE)
    fun onAddRideRatingPopupScreen() = track(AddRideRatingPopupScreen.INSTANCE)
    fun onActionScanQREnterBusCode(event: ActionScanQREnterBusCode) = track(event)
    fun onStatusHomeSuggestionsLoaded(event: StatusHomeSuggestionsLoaded) = track(event)
    /**
     * The only default that does not call track: purchases go to the sink's logPurchase, so by
     * default eventProperties never runs for a Purchase.
     */
    fun onPurchase(event: Purchase) = logPurchase(event)
    fun onTravelSearchFiltersScreenOpened(event: TravelSearchFiltersScreenOpenedEvent) = track(event)
    fun onStatusAddPromocodeError(event: StatusAddPromocodeErrorEvent) = track(event)
    fun onNoRidesInFilterStatus() = track(NoRidesInFilterStatus.INSTANCE)
    fun onActionTripUpdateReschedule(event: ActionTripUpdateReschedule) = track(event)
    fun onScreenPackages(event: ScreenPackages) = track(event)
    fun onActionDismissEvlaVioReservation(event: ActionDismissEvlaVioReservationEvent) = track(event)
    fun onScreenAutoComplete(event: ScreenAutoCompleteEvent) = track(event)
    fun onSeatDeselectAction() = track(SeatDeselectAction.INSTANCE)
    fun onReturnToAlternateTripsListAction() = track(ReturnToAlternateTripsListAction.INSTANCE)
    fun onSeatLayoutLoadFailedStatus() = track(SeatLayoutLoadFailedStatus.INSTANCE)
    fun trackSeatMapLoaded() = track(SeatLayoutLoadedStatus.INSTANCE)
    fun onPhoneValidationErrorStatus() = track(PhoneValidationErrorStatus.INSTANCE)
    fun onActionExploreSelect(event: ActionExploreSelect) = track(event)
    fun onDonateAction() = track(DonateAction.INSTANCE)
    fun onScreenHomeLanding(event: ScreenHomeLandingEvent) = track(event)
    fun onStatusBookAlternateTrip(event: StatusBookAlternateTripEvent) = track(event)
    fun onExitBookingDetailsScreenAction(event: ExitBookingDetailsScreenAction) = track(event)
    fun onCountryListScreen(event: CountryListScreen) = track(event)
    fun onSignInAction() = track(SignInAction.INSTANCE)
    fun onToggleSortingAction() = track(ToggleSortingAction.INSTANCE)
    fun onLocationAccessStatus(event: LocationAccessStatus) = track(event)
    fun onOpenPackagesAction() = track(OpenPackagesAction.INSTANCE)
    fun onScreenTripDetailsEvent(event: ScreenTripDetailsEvent) = track(event)
    fun onActionBookTripEvent(event: ActionBookTripEvent) = track(event)
    fun onOpenMiroNoSectionAction() = track(OpenMiroNoSectionAction.INSTANCE)
    fun onStatusSuccessfullyBookRetailTripEvent(event: StatusSuccessfullyBookRetailTripEvent) = track(event)
    fun onTravelScreenBookingConfirmationEvent(event: TravelScreenBookingConfirmationEvent) = track(event)
    fun onSeatSelectionLoadErrorStatus() = track(SeatSelectionLoadErrorStatus.INSTANCE)
    fun onPassengerDetailsAddedStatus(event: PassengerDetailsAddedStatus) = track(event)
    fun onActionSelectBusinessTrip(event: ActionSelectBusinessTrip) = track(event)
    fun onLastRideScreen() = track(LastRideScreen.INSTANCE)
    fun onStatusSeatNotAvailableError(event: StatusSeatNotAvailableError) = track(event)
    fun onAddPassengerAction() = track(AddPassengerAction.INSTANCE)
    fun onCallOperatorAction() = track(CallOperatorAction.INSTANCE)
    fun onBookingConfigurationsFailedStatus() = track(BookingConfigurationsFailedStatus.INSTANCE)
    fun onActionPullUpBookingDetailsEvent(event: ActionPullUpBookingDetails) = track(event)
    fun onScanQrCodeScreen() = track(ScanQrCodeScreen.INSTANCE)
    fun onStatusSuccessfullyBookRideEvent(event: StatusSuccessfullyBookRideEvent) = track(event)
    fun onActionSelectSuggestion(event: ActionSelectSuggestion) = track(event)
    fun onStatusRegistrationEvent(event: StatusRegistration) = track(event)
    fun onScreenCancellationSuccessEvent() = track(StatusCancellation.ScreenCancellationSuccessEvent)
    fun onBookingConfigurationsLoadedStatus(event: BookingConfigurationsLoadedStatus) = track(event)
    fun onMinoVioChoosePaymentScreen() = track(MinoVioChoosePaymentScreen.INSTANCE)
    fun onOpenYourTripsAction() = track(OpenYourTripsAction.INSTANCE)
    fun onBookingDetailsCancellationPolicyAction() = track(BookingDetailsCancellationPolicyAction.INSTANCE)
    fun onStatusAddPasswordSuccessEvent(event: StatusAddPasswordSuccessEvent) = track(event)
    fun onMinoVioConfirmAction(event: MinoVioConfirmAction) = track(event)
    fun onReferralCodeValidStatus() = track(ReferralCodeValidStatus.INSTANCE)
    fun onActionSelectCityEvent2(event: ActionSelectCity) = track(event)
    fun onActionSelectTravelSearchDateEvent(event: ActionSelectTravelSearchDateEvent) = track(event)
    fun onSearchResultsScreen() = track(SearchResultsScreen.INSTANCE)
    /**
     * Written with its full package because ActionClearSearch is not imported; it is used as an
     * object value.
     */
    fun logClearSearch() = track(app.analytics.events.ActionClearSearch)
    fun onActionSelectCountryEvent(event: ActionSelectCountry) = track(event)
    fun onViewDrInfoPrebookingAction() = track(ViewDrInfoPrebookingAction.INSTANCE)
    fun dispatchWithdrawConsentConfirm() = track(WithdrawConsentConfirmAction.INSTANCE)
    fun dispatchAddPassengerDetailsTrigger() = track(AddPassengerDetailsTriggerAction.INSTANCE)
    fun dispatchPhoneError() = track(PhoneErrorStatus.INSTANCE)
    fun dispatchClickCardOnBusBanner() = track(ClickCardOnBusBannerAction.INSTANCE)
    fun dispatchBusinessLandingScreen() = track(BusinessLandingScreen.INSTANCE)
    fun dispatchNoUpcomingReservations() = track(NoUpcomingReservationsStatus.INSTANCE)
    fun dispatchRemovePromoCode() = track(RemovePromoCodeAction.INSTANCE)
    fun dispatchVerifyOldNumber() = track(VerifyOldNumberAction.INSTANCE)
    fun dispatchAddPromocodeSuccess() = track(AddPromocodeSuccessStatus.INSTANCE)
    fun dispatchOpenSeatSelection() = track(OpenSeatSelectionAction.INSTANCE)
    fun dispatchPickupStationScreen() = track(PickupStationScreen.INSTANCE)
    fun dispatchWithdrawConsent() = track(WithdrawConsentAction.INSTANCE)
    fun dispatchMinoVioChoosePayment() = track(MinoVioChoosePaymentAction.INSTANCE)
    fun dispatchCancelConfirmationScreen() = track(StatusCancellation.ScreenCancelConfirmationEvent)
    fun dispatchViewRideStarted() = track(ViewRideStartedAction.INSTANCE)
    fun dispatchExitSeatLayout() = track(ExitSeatLayoutAction.INSTANCE)
    fun dispatchPasswordScreen() = track(PasswordScreen.INSTANCE)
    /**
     * The forwardEvent overloads differ only in parameter type, so the argument's declared type
     * picks which one runs.
     */
    fun forwardEvent(event: ActionConfirmCancelBooking) = track(event)
    fun forwardEvent(event: ScreenFreeRidesEvent) = track(event)
    fun forwardEvent(event: ScreenPackagesPaymentConfirmation) = track(event)
    fun forwardEvent(event: ScreenSocialConnectedAccounts) = track(event)
    fun forwardEvent(event: StatusAllLinesWidgetShown) = track(event)
    fun forwardEvent(event: TravelExplorerSelectCityEvent) = track(event)
    fun forwardEvent(event: ActionToStation) = track(event)
    fun forwardEvent(event: StatusMaxSeatSelectionErrorEvent) = track(event)
    fun forwardEvent(event: PackagesBookingToggleAction) = track(event)
    fun forwardEvent(event: ActionSocialDisconnectEvent) = track(event)
    fun forwardEvent(event: StatusAddPasswordFailureEvent) = track(event)
    fun forwardEvent(event: ScreenMinoVio) = track(event)
    fun forwardEvent(event: ExitAddCard) = track(event)
    fun forwardEvent(event: ActionRequestMinoVio) = track(event)
    fun forwardEvent(event: ActionSelectEventStationDropoff) = track(event)
    fun forwardEvent(event: ScreenPassengerDetailsEvent) = track(event)
    fun forwardEvent(event: ActionChangeUserCity) = track(event)
    fun forwardEvent(event: ActionFeedbackSubmitted) = track(event)
    fun forwardEvent(event: MarketplaceScreenPassengerDetailsEvent) = track(event)
    fun dispatchTrackActiveRide() = track(TrackActiveRideAction.INSTANCE)
    fun dispatchTravelSearchResultsLoaded() = track(TravelSearchResultsLoaded.INSTANCE)
    fun dispatchClickConnectedAccounts() = track(ClickConnectedAccountsAction.INSTANCE)
    fun dispatchAppOpen() = track(AppOpenEvent.INSTANCE)
    fun dispatchRegistrationSubmit() = track(RegistrationSubmitAction.INSTANCE)
    fun dispatchForceUpdate() = track(ForceUpdateAction.INSTANCE)
    fun dispatchMinoVioSummaryScreen() = track(MinoVioSummaryScreen.INSTANCE)
    fun dispatchWithdrawNotificationScreen() = track(WithdrawNotificationScreen.INSTANCE)
    fun dispatchDropoffStationScreen() = track(DropoffStationScreen.INSTANCE)
    fun dispatchCancelNegativeWalletBalance() = track(CancelNegativeWalletBalanceAction.INSTANCE)
    fun dispatchBookTravelRideSuccess() = track(BookTravelRideSuccessStatus.INSTANCE)
    fun dispatchOpenWallet() = track(OpenWalletAction.INSTANCE)
    fun dispatchClickRequestRide() = track(ClickRequestRideAction.INSTANCE)
    fun dispatchYourPastTripsScreen() = track(YourPastTripsScreen.INSTANCE)
    fun dispatchViewAllTrips() = track(ViewAllTripsAction.INSTANCE)
    /**
     * As with forwardEvent, the overload is chosen by declared type; an argument typed only as
     * NamedItem matches none of these dispatch overloads.
     */
    fun dispatch(event: ActionStartAuthEvent) = track(event)
    fun dispatch(event: ActionSelectCategoryType) = track(event)
    fun dispatch(event: ScreenSwitchFareclassEvent) = track(event)
    fun dispatch(event: StatusSearchResultFailure) = track(event)
    fun dispatch(event: ActionClickChangeCountry) = track(event)
    fun dispatch(event: StatusAccountDisconnectedEvent) = track(event)
    fun dispatch(event: StatusShiftReservedSuccessfully) = track(event)
    fun dispatch(event: ActionSelectSort) = track(event)
    fun dispatch(event: StatusSuccessfullyBookFirstTravelTripEvent) = track(event)
    fun dispatch(event: ActionExploreMore) = track(event)
    fun dispatch(event: ActionSelectShiftTime) = track(event)
    fun dispatch(event: ActionFirstTimeSeatsSelection) = track(event)
    fun dispatch(event: ActionSelectCity) = track(event)
    fun dispatch(event: StatusAddCard) = track(event)
    fun dispatch(event: ActionAddPromocodeEvent) = track(event)
    fun dispatch(event: StatusReservationCancelled) = track(event)
    fun dispatch(event: StatusBookRideErrorEvent) = track(event)
    fun dispatch(event: ScreenBookingDetails) = track(event)
    fun dispatch(event: TravelSearchScreenResultLoaded) = track(event)
    /**
     * Tracks PurchaseEvent through logEvent, unlike onPurchase above, which routes a Purchase to
     * logPurchase.
     */
    fun dispatch(event: PurchaseEvent) = track(event)
    fun dispatch(event: ActionSelectShiftDate) = track(event)
    fun dispatch(event: ActionSelectCreditAmount) = track(event)
}

/**
 * Puts each non-null field of the event into params under the field's snake_case name. Enums are
 * sent through their serialize() when they have one, else as their lower-case name.
 */
internal fun eventProperties(event: NamedItem, params: AnalyticsLogger.EventParams): AnalyticsLogger.EventParams {
    // Starts from the runtime class, not the declared type, so fields a subclass adds are
    // included; the loop then works upward from there.
    var type: Class<*>? = event.javaClass
    // Stops on reaching NamedItem's own class, so any fields it declares are left out. Otherwise
    // it stops when superclass returns null above the top of the hierarchy, which happens if
    // NamedItem is an interface or not among the ancestors.
    while (type != null && type != NamedItem::class.java) {
        // declaredFields lists only this class's own fields, private ones included, in no order
        // the code relies on. The order in which keys are put into params follows that listing.
        for (field in type.declaredFields) {
            // Skips static fields, such as the INSTANCE field of a singleton event or constants in
            // a companion, which would otherwise put the event itself or shared values into
            // params. Fields the JVM marks synthetic, such as an inner class's reference to its
            // outer instance, are skipped too.
            if (java.lang.reflect.Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
            // Kotlin keeps property values in private fields, so access must be opened before get
            // can read them.
            field.isAccessible = true
            // A null field is skipped, so its key is absent rather than present with an empty
            // value; a sink cannot tell an unset field from one the class does not have.
            val value = field.get(event) ?: continue
            // Inserts an underscore between a lower-case letter or digit and the capital after it,
            // then lower-cases the whole name. tripId becomes trip_id and step2Name becomes
            // step2_name. busQRCode becomes bus_qrcode, because no underscore goes between two
            // capitals. A name already in snake_case passes through unchanged.
            val key = field.name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            // Values are matched on the boxed type that get returns, so an Int field lands in is
            // Int. Float is widened to Double, while Short, Byte, Char, collections and nested
            // objects fall to the last branch and are sent as toString text. For an enum,
            // serialize is looked up among public methods only, so a private one or one with
            // parameters is ignored. If serialize returns null, the lower-cased constant name is
            // used, e.g. SEAT_MAP becomes seat_map.
            when (value) {
                is String -> params.putString(key, value)
                is Boolean -> params.putBoolean(key, value)
                is Int -> params.putInt(key, value)
                is Long -> params.putLong(key, value)
                is Double -> params.putDouble(key, value)
                is Float -> params.putDouble(key, value.toDouble())
                is Enum<*> -> params.putString(
                    key,
                    value.javaClass.methods.firstOrNull { it.name == "serialize" && it.parameterCount == 0 }
                        ?.invoke(value)?.toString() ?: value.name.lowercase()
                )
                else -> params.putString(key, value.toString())
            }
        }
        // Moves to the parent class, so inherited fields are put after the subclass's own. A
        // parent field whose key matches one already put is put again, and which value survives
        // depends on EventParams.
        type = type.superclass
    }
    // Returns the params object it was given, now filled, so track can hand it straight to
    // logEvent.
    return params
}
