/*
 * Declares the largest of the three callback contracts on AnalyticsLogger: a long list of abstract
 * void methods, each taking either no argument or a single event object from app.analytics,
 * app.analytics.events or app.analytics.events2. It has no fields and no default bodies, so a
 * concrete implementer must provide every method, and data reaches it only through the event
 * argument or the implementer's own state. Every method of ClientCallbacks, and every method of
 * StatusCallbacks except M5 and H5, reappears here with an identical signature, so a class
 * implementing these interfaces together writes each shared method once. Several names differ only
 * by letter case, and Java treats those as separate methods.
 */
package app.dispatch;

import app.analytics.AnalyticsLogger;
import app.analytics.EventInfo;
import app.analytics.events.ActionAddCity;
import app.analytics.events.ActionAddPasswordEvent;
import app.analytics.events.ActionAddSavedPlacesEvent;
import app.analytics.events.ActionAllowLocationAccessEvent;
import app.analytics.events.ActionApplyTravelSearchResultFiltersEvent;
import app.analytics.events.ActionBookTravelRideInErrorEvent;
import app.analytics.events.ActionBookTravelRideInReadyStateEvent;
import app.analytics.events.ActionBookTripEvent;
import app.analytics.events.ActionCallCaptain;
import app.analytics.events.ActionCancelBooking;
import app.analytics.events.ActionEvlaVioReservation;
import app.analytics.events.ActionCancelReservation;
import app.analytics.events.ActionChangeDay;
import app.analytics.events.ActionChangeDirection;
import app.analytics.events.ActionChangePaymentEvent;
import app.analytics.events.ActionChangePhoneCodeEvent;
import app.analytics.events.ActionChangeUserCity;
import app.analytics.events.ActionChooseAnotherTiming;
import app.analytics.events.ActionChooseLocationEvent;
import app.analytics.events.ActionClickChangeCountry;
import app.analytics.events.ActionClickEvent;
import app.analytics.events.ActionClickViewAllEvent;
import app.analytics.events.ActionConfirmCancelBooking;
import app.analytics.events.ActionConfirmEvlaVioReservation;
import app.analytics.events.ActionConfirmCancellation;
import app.analytics.events.ActionConfirmLocationOnMap;
import app.analytics.events.ActionConfirmRescheduleTrip;
import app.analytics.events.ActionConfirmReservation;
import app.analytics.events.ActionCopyDetailsToggleEvent;
import app.analytics.events.ActionDeleteAccount;
import app.analytics.events.ActionDeleteSavedPlace;
import app.analytics.events.ActionDismissEvlaVioReservationEvent;
import app.analytics.events.ActionDismissTermsBottomSheet;
import app.analytics.events.ActionEditSavedPlace;
import app.analytics.events.ActionEditSeatSelection;
import app.analytics.events.ActionEndSearchResults;
import app.analytics.events.ActionEnterLocation;
import app.analytics.events.ActionExploreMore;
import app.analytics.events.ActionExploreScreen;
import app.analytics.events.ActionExploreSelect;
import app.analytics.events.ActionFeedbackSubmitted;
import app.analytics.events.ActionFirstTimeSeatsSelection;
import app.analytics.events.ActionLabelSavedPlace;
import app.analytics.events.ActionLastSeenLabelClicked;
import app.analytics.events.ActionMapToggle;
import app.analytics.events.ActionNotificationOpened;
import app.analytics.events.ActionOpenHomeDatePickerEvent;
import app.analytics.events.ActionOpenPassengerDetailsEvent;
import app.analytics.events.ActionPackagesPaymentConfirmation;
import app.analytics.events.ActionPassengerDetailsAddedSuccessfully;
import app.analytics.events.PassengerGovernmentIdClickedAction;
import app.analytics.events.ActionPassengerGovernmentIdSelected;
import app.analytics.events.ActionPopupAppRatingCall;
import app.analytics.events.ActionMinoVioChoose;
import app.analytics.events.ActionMinoVioChooseDate;
import app.analytics.events.ActionProceedSeatMapSelectionEvent;
import app.analytics.events.ActionProceedSeatSelectionEvent;
import app.analytics.events.ActionPullUpBookingDetails;
import app.analytics.events.ActionRequestMinoVio;
import app.analytics.events.ActionRescheduleReservation;
import app.analytics.events.ActionScanQREnterBusCode;
import app.analytics.events.ActionScreenCrossSellAllPackages;
import app.analytics.events.ActionScreenCrossSellRecommendation;
import app.analytics.events.ActionSearchStartEvent;
import app.analytics.events.ActionSeeAllFareClassEvent;
import app.analytics.events.ActionSelectAlternateTrip;
import app.analytics.events.ActionSelectBusinessTrip;
import app.analytics.events.ActionSelectCancelBookingReason;
import app.analytics.events.ActionSelectCategoryType;
import app.analytics.events.ActionSelectCity;
import app.analytics.events.ActionSelectCity;
import app.analytics.events.ActionSelectCountry;
import app.analytics.events.ActionSelectCountry;
import app.analytics.events.ActionSelectCreditAmount;
import app.analytics.events.ActionSelectEventStationDropoff;
import app.analytics.events.ActionSelectPackage;
import app.analytics.events.ActionSelectSeatFromMapEvent;
import app.analytics.events.ActionSelectShiftDate;
import app.analytics.events.ActionSelectShiftTime;
import app.analytics.events.ActionSelectSort;
import app.analytics.events.ActionSelectSuggestion;
import app.analytics.events.ActionSelectTime;
import app.analytics.events.ActionSelectTravelSuggestion;
import app.analytics.events.ActionSelectTravelTripResultEvent;
import app.analytics.events.ActionSelectTripResultEvent;
import app.analytics.events.ActionSetLocalTripReminder;
import app.analytics.events.ActionShareFawryCode;
import app.analytics.events.ActionSignUpEvent;
import app.analytics.events.ActionSocialDisconnectEvent;
import app.analytics.events.ActionStarChangeEvent;
import app.analytics.events.ActionStartAuthEvent;
import app.analytics.events.ActionSubmitPhoneEvent;
import app.analytics.events.ActionTimeSelectorAppear;
import app.analytics.events.ActionTimeSelectorChangeEvent;
import app.analytics.events.ActionToStation;
import app.analytics.events.ActionToggleRoute;
import app.analytics.events.ActionTripUpdateCancelBooking;
import app.analytics.events.ActionTripUpdateOK;
import app.analytics.events.ActionTripUpdateReschedule;
import app.analytics.events.ActionUpdateSeatsEvent;
import app.analytics.events.AddRatingSuccessStatus;
import app.analytics.events.BookingConfigurationsLoadedStatus;
import app.analytics.events.CountryListScreen;
import app.analytics.events.DataSearchResultsEvent;
import app.analytics.events.DisplayTripUpdate;
import app.analytics.events.DrBannerUpdate;
import app.analytics.events.ExitAddCard;
import app.analytics.events.ExitBookingDetailsScreenAction;
import app.analytics.events.ExitPassengerDetailsAction;
import app.analytics.events.FirstSeenBusLocation;
import app.analytics.events.IncorrectSearchEvent;
import app.analytics.events.LocationAccessStatus;
import app.analytics.events.MarketplaceScreenPassengerDetailsEvent;
import app.analytics.events.PackagesBookingToggleAction;
import app.analytics.events.PassengerDetailsAddedStatus;
import app.analytics.events.MinoVioConfirmAction;
import app.analytics.events.PurchaseCategoryEvent;
import app.analytics.events.PurchaseEvent;
import app.analytics.events.RequestRideSubmittedSuccessfully;
import app.analytics.events.ReservationsLoadedStatus;
import app.analytics.events.ScreenAddCard;
import app.analytics.events.ScreenAddCityEvent;
import app.analytics.events.ScreenAddNameEvent;
import app.analytics.events.ScreenAddPasswordEvent;
import app.analytics.events.ScreenAlternateTrips;
import app.analytics.events.ScreenAutoCompleteEvent;
import app.analytics.events.ScreenBookingConfirmationEvent;
import app.analytics.events.ScreenBookingDetails;
import app.analytics.events.ScreenBookingSuccess;
import app.analytics.events.ScreenEvlaVioConfirmation;
import app.analytics.events.ScreenChangePaymentEvent;
import app.analytics.events.ScreenConfirmCancellationEvent;
import app.analytics.events.ScreenConfirmLocationOnMap;
import app.analytics.events.ScreenCountryList;
import app.analytics.events.ScreenEnterPhoneEvent;
import app.analytics.events.ScreenFreeRidesEvent;
import app.analytics.events.ScreenHomeLandingEvent;
import app.analytics.events.ScreenPackages;
import app.analytics.events.ScreenPackagesPaymentConfirmation;
import app.analytics.events.ScreenPassengerDetailsEvent;
import app.analytics.events.ScreenMinoVio;
import app.analytics.events.ScreenPromoCodeEvent;
import app.analytics.events.ScreenRescheduleReservations;
import app.analytics.events.ScreenSearchResultsEvent;
import app.analytics.events.ScreenSelectCity;
import app.analytics.events.ScreenSelectCity2;
import app.analytics.events.ScreenSelectSeatEvent;
import app.analytics.events.ScreenSocialConnectedAccounts;
import app.analytics.events.ScreenSwitchFareclassEvent;
import app.analytics.events.ScreenTripDetailsEvent;
import app.analytics.events.ScreenNormeTra;
import app.analytics.events.ScreenVerifyPhoneEvent;
import app.analytics.events.ScreenWallet;
import app.analytics.events.SelectFareclassScreen;
import app.analytics.events.SelectedTimeWindowUnavailableStatus;
import app.analytics.events.StatusAccountDisconnectedEvent;
import app.analytics.events.StatusAddCard;
import app.analytics.events.StatusAddCredit;
import app.analytics.events.StatusAddPasswordFailureEvent;
import app.analytics.events.StatusAddPasswordSuccessEvent;
import app.analytics.events.StatusAddPromocodeErrorEvent;
import app.analytics.events.StatusBookAlternateTripEvent;
import app.analytics.events.StatusBookRideErrorEvent;
import app.analytics.events.StatusBookTripErrorEvent;
import app.analytics.events.StatusBookingConfigurationsFailure;
import app.analytics.events.StatusCancelBooking;
import app.analytics.events.StatusCancellation;
import app.analytics.events.StatusFeedbackSubmittedEvent;
import app.analytics.events.StatusHomeSuggestionsLoaded;
import app.analytics.events.StatusLastSeenLabelLoaded;
import app.analytics.events.StatusLiveBusStatus;
import app.analytics.events.StatusMaxSeatSelectionErrorEvent;
import app.analytics.events.StatusPackagesPaymentConfirmation;
import app.analytics.events.StatusRegistration;
import app.analytics.events.StatusReservationCancelled;
import app.analytics.events.StatusSearchResultFailure;
import app.analytics.events.StatusSeatNotAvailableError;
import app.analytics.events.StatusSelectHomeTimeIntentSuccessfully;
import app.analytics.events.StatusShiftReservedSuccessfully;
import app.analytics.events.StatusShiftReservedWithFailure;
import app.analytics.events.StatusSignInErrorEvent;
import app.analytics.events.StatusSignUpCompleted;
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent;
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent;
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent;
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent;
import app.analytics.events.StatusSuccessfullyBookRideEvent;
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent;
import app.analytics.events.StatusSuccessfullyBookTripEvent;
import app.analytics.events.StatusSuccessfullyChangeLanguageEvent;
import app.analytics.events.StatusSuccessfullySignInEvent;
import app.analytics.events.StatusSuccessfullyVerifyPhoneEvent;
import app.analytics.events.StatusUserCityChanged;
import app.analytics.events.TravelScreenBookingConfirmationEvent;
import app.analytics.events.TravelSearchFiltersScreenOpenedEvent;
import app.analytics.events.TravelSearchScreenResultLoaded;
import app.analytics.events.ViewLateBannerAction;
import app.analytics.events.YourUpcomingTripsScreen;
import app.analytics.events2.ActionAllLinesChooseLine;
import app.analytics.events2.ActionAllLinesViewAllSelect;
import app.analytics.events2.AnalyticsEvent;
import app.analytics.events2.StatusAllLinesWidgetShown;
import app.analytics.events2.StatusTravelExplorerSuccessEvent;
import app.analytics.events2.TravelExplorerSelectCityEvent;

/**
 * A class that implements this together with ClientCallbacks or StatusCallbacks inherits
 * AnalyticsLogger's members only once, because all three reach it through the same supertype.
 */
public interface ServerCallbacks extends AnalyticsLogger {
    /**
     * A and a further down are two distinct methods because Java names are case-sensitive, so
     * overriding one does not satisfy the other. The declaration puts no constraint on event being
     * null; how null is handled is left to each implementation.
     */
    void A(ActionCancelBooking event);

    /**
     * A0 takes no parameter, so an implementation can only report or act on state it already
     * holds.
     */
    void A0();

    /**
     * Interface methods are implicitly public and abstract, so every implementing method must be
     * declared public. Because each returns void and none declares a checked exception, a caller
     * learns nothing from the call about the outcome. An implementation cannot throw a checked
     * exception, so failures must be handled inside it or raised as unchecked exceptions.
     */
    void A1(ActionApplyTravelSearchResultFiltersEvent event);

    void A2(ScreenVerifyPhoneEvent event);

    void A3(YourUpcomingTripsScreen event);

    void A4(ScreenEnterPhoneEvent event);

    void A5(ActionRescheduleReservation event);

    /**
     * B is one of six methods whose parameter type comes from app.analytics.events2 rather than
     * app.analytics.events; the other five are G0, U, W2, q1 and r2.
     */
    void B(AnalyticsEvent event);

    void B0(ActionClickViewAllEvent event);

    void B1();

    void B2(ActionEnterLocation event);

    void B3(ActionEvlaVioReservation event);

    void B4(StatusPackagesPaymentConfirmation event);

    void C();

    void C0(ActionMinoVioChoose event);

    void C1();

    void C2(ActionClickEvent event);

    void C4(ScreenEvlaVioConfirmation event);

    void C5();

    void D(ActionAllowLocationAccessEvent event);

    void D0(StatusLiveBusStatus event);

    void D1();

    void D2();

    void D3();

    void D4(ActionChangeDay event);

    void E(DisplayTripUpdate event);

    void E0(ActionLabelSavedPlace event);

    void E1(ActionSelectCancelBookingReason event);

    /**
     * E2 and p1 both take an ActionSelectCountry, so the argument type alone never selects between
     * them; callers choose by name, and an implementer must supply both.
     */
    void E2(ActionSelectCountry event);

    void E3();

    void E4();

    void E5(ActionCancelReservation event);

    void F();

    /**
     * F0 and T0 take ScreenSelectCity and ScreenSelectCity2, which are two separately imported
     * types rather than one type used twice.
     */
    void F0(ScreenSelectCity event);

    void F1();

    void F2();

    void F3(ActionCallCaptain event);

    void F4(ActionChangePhoneCodeEvent event);

    void G();

    void G0(ActionAllLinesViewAllSelect event);

    void G1(ActionProceedSeatSelectionEvent event);

    void G2(ActionCopyDetailsToggleEvent event);

    void G3();

    void G4();

    void G5(ActionConfirmLocationOnMap event);

    void H(ActionChooseAnotherTiming event);

    void H0(ActionTripUpdateOK event);

    void H1();

    void H2(ScreenConfirmCancellationEvent event);

    void H3();

    void H4(ActionSelectTravelSuggestion event);

    void I(IncorrectSearchEvent event);

    void I0();

    void I1(StatusLastSeenLabelLoaded event);

    void I2(ActionUpdateSeatsEvent event);

    void I3();

    void I4(ActionSearchStartEvent event);

    void I5(ReservationsLoadedStatus event);

    void J(ActionMinoVioChooseDate event);

    void J0(ActionEditSeatSelection event);

    void J1();

    void J2(PassengerGovernmentIdClickedAction event);

    void J3();

    void J5();

    void K();

    void K0();

    void K1(ActionChangePaymentEvent event);

    void K2();

    void K3();

    void K4(ActionShareFawryCode event);

    void K5(ActionChangeDirection event);

    void L(ActionPopupAppRatingCall event);

    void L0(DrBannerUpdate event);

    void L1();

    void L2(StatusUserCityChanged event);

    void L3();

    void L4();

    void L5(ActionConfirmReservation event);

    void M(ActionSelectAlternateTrip event);

    void M0();

    void M1(ActionSelectTravelTripResultEvent event);

    void M2(ActionEndSearchResults event);

    void M3(ActionNotificationOpened event);

    void M4();

    void N(ActionSelectSeatFromMapEvent event);

    void N0();

    void N1();

    void N2();

    void N3();

    void N4(ScreenNormeTra event);

    void N5(StatusShiftReservedWithFailure event);

    void O();

    void O0(ActionDeleteSavedPlace event);

    void O1();

    void O2();

    void O3(StatusAddCredit event);

    void O4(ActionScreenCrossSellRecommendation event);

    void P();

    void P0(ActionSelectTripResultEvent event);

    void P1(StatusBookTripErrorEvent event);

    void P2();

    void P3(ActionPackagesPaymentConfirmation event);

    void P4(StatusBookingConfigurationsFailure event);

    void P5();

    void Q();

    void Q0();

    void Q1(ActionBookTravelRideInReadyStateEvent event);

    void Q2(ActionOpenPassengerDetailsEvent event);

    void Q3();

    void Q4(ActionMapToggle event);

    void Q5(ActionConfirmCancellation event);

    void R();

    void R0(ActionPassengerGovernmentIdSelected event);

    void R1();

    void R2();

    void R3();

    void R4(ActionTimeSelectorAppear event);

    void R5();

    void S(StatusSelectHomeTimeIntentSuccessfully event);

    void S0();

    void S1();

    void S2(ScreenAlternateTrips event);

    void S3(StatusSuccessfullyChangeLanguageEvent event);

    void S4();

    void S5();

    void T(ActionConfirmRescheduleTrip event);

    void T0(ScreenSelectCity2 event);

    void T1();

    void T2(ScreenWallet event);

    void T3(ActionSelectTime event);

    void T4(DataSearchResultsEvent event);

    /**
     * U takes a type from app.analytics.events2, so an implementer needs that package on its
     * import list as well as app.analytics.events.
     */
    void U(ActionAllLinesChooseLine event);

    void U0();

    void U1(ActionTripUpdateCancelBooking event);

    void U2(StatusSignInErrorEvent event);

    void U3();

    void U4();

    void U5(RequestRideSubmittedSuccessfully event);

    void V();

    void V0(ActionDismissTermsBottomSheet event);

    void V1();

    void V2();

    void V3(ScreenAddCityEvent event);

    void V4(ScreenAddCard event);

    void V5(ScreenConfirmLocationOnMap event);

    void W(ViewLateBannerAction event);

    /**
     * W0 has the same signature as W0 in ClientCallbacks and StatusCallbacks, so one body covers
     * all three. w0 further down is a separate no-argument method and does not overload or replace
     * it.
     */
    void W0(StatusSuccessfullyBookFirstRetailTripEvent event);

    void W1(StatusSuccessfullySignInEvent event);

    void W2(StatusTravelExplorerSuccessEvent event);

    void W3(ActionConfirmEvlaVioReservation event);

    void W4(AddRatingSuccessStatus event);

    void W5(ScreenRescheduleReservations event);

    void X(SelectedTimeWindowUnavailableStatus event);

    void X0(ActionSetLocalTripReminder event);

    void X1();

    void X2();

    void X3(ActionScreenCrossSellAllPackages event);

    void Y(SelectFareclassScreen event);

    void Y0(ActionAddPasswordEvent event);

    void Y1(StatusSuccessfullyVerifyPhoneEvent event);

    void Y2();

    void Y3();

    void Y4();

    void Z(ActionSeeAllFareClassEvent event);

    void Z0(ExitPassengerDetailsAction event);

    void Z1();

    void Z2();

    void Z3(ActionExploreScreen event);

    void Z4(ActionStarChangeEvent event);

    /**
     * a, b, c, d, e, f, h, i, m, v2 and W0 are declared identically in all three callback
     * interfaces. Changing the signature of any of them in one interface alone would split one
     * shared implementation into two separate methods.
     */
    void a(ActionSignUpEvent event);

    void a0();

    void a1(ActionChooseLocationEvent event);

    void a2(ActionPassengerDetailsAddedSuccessfully event);

    void a3();

    void a4();

    void a5(ActionOpenHomeDatePickerEvent event);

    void b();

    void b0();

    void b1();

    void b2();

    void b3();

    void b4(ScreenAddNameEvent event);

    void b5();

    void c(StatusSuccessfullyBookFirstTripEvent event);

    void c0(ScreenCountryList event);

    void c1();

    void c2(ScreenAddPasswordEvent event);

    void c3(StatusCancellation event);

    void c4();

    void c5();

    void d(StatusSignUpCompleted event);

    void d0(ActionSelectPackage event);

    void d1(ScreenPromoCodeEvent event);

    void d2();

    void d3(ScreenChangePaymentEvent event);

    void d4(StatusFeedbackSubmittedEvent event);

    void d5(ActionSubmitPhoneEvent event);

    void e(StatusSuccessfullyBookTripEvent event);

    void e0(ScreenSelectSeatEvent event);

    void e1();

    /**
     * e2, g, g2, j, k, l, n, o, p, y1, y4 and z4 are shared with ClientCallbacks but absent from
     * StatusCallbacks, so a class implementing only StatusCallbacks need not provide them.
     */
    void e2();

    void e3(ActionProceedSeatMapSelectionEvent event);

    void e4(ActionAddCity event);

    void e5(StatusCancelBooking event);

    /**
     * f takes EventInfo from app.analytics, a type imported from outside the events packages. It
     * is one of the signatures declared identically in all three interfaces.
     */
    void f(EventInfo event);

    void f0();

    void f1(ActionDeleteAccount event);

    void f2(ActionEditSavedPlace event);

    void f3();

    void f4(FirstSeenBusLocation event);

    void f5();

    void g(ScreenBookingConfirmationEvent event);

    void g0();

    void g1(ActionAddSavedPlacesEvent event);

    void g2(ScreenSearchResultsEvent event);

    void g3(ScreenBookingSuccess event);

    void g4(ActionToggleRoute event);

    void g5(ActionLastSeenLabelClicked event);

    void h(StatusSuccessfullyBookTravelTripEvent event);

    void h0();

    void h1();

    void h2();

    void h3();

    void h4(ActionScanQREnterBusCode event);

    /**
     * h5 is lowercase and takes a StatusHomeSuggestionsLoaded event. StatusCallbacks declares H5
     * with a different parameter type, and this interface has no H5, so the two never merge in a
     * class implementing both.
     */
    void h5(StatusHomeSuggestionsLoaded event);

    void i(PurchaseEvent event);

    void i0(TravelSearchFiltersScreenOpenedEvent event);

    void i1(StatusAddPromocodeErrorEvent event);

    void i2();

    void i3(ActionTripUpdateReschedule event);

    void i4(ScreenPackages event);

    void i5(ActionDismissEvlaVioReservationEvent event);

    void j(ScreenAutoCompleteEvent event);

    void j0();

    void j1();

    void j2();

    void j3();

    void j4(ActionExploreSelect event);

    void j5();

    void k(ScreenHomeLandingEvent event);

    void k0(StatusBookAlternateTripEvent event);

    void k1(ExitBookingDetailsScreenAction event);

    void k2(CountryListScreen event);

    void k3();

    void k4(LocationAccessStatus event);

    void k5();

    void l(ScreenTripDetailsEvent event);

    void l0(ActionBookTripEvent event);

    void l1();

    void l2();

    void l3(PassengerDetailsAddedStatus event);

    void l4(ActionSelectBusinessTrip event);

    void l5();

    void m(StatusSuccessfullyBookRetailTripEvent event);

    void m0(StatusSeatNotAvailableError event);

    void m1();

    void m2();

    void m3();

    void m4(ActionPullUpBookingDetails event);

    /**
     * m5 and the M5 in StatusCallbacks differ only by case, and both take no argument. They are
     * still separate methods, so a class implementing both interfaces needs two bodies.
     */
    void m5();

    void n(StatusSuccessfullyBookRideEvent event);

    void n0(StatusRegistration event);

    void n1();

    void n2(BookingConfigurationsLoadedStatus event);

    void n3();

    void n4();

    void n5();

    void o(TravelScreenBookingConfirmationEvent event);

    void o0();

    void o1(StatusAddPasswordSuccessEvent event);

    void o2(MinoVioConfirmAction event);

    /**
     * o3 and w both take an ActionSelectCity, so, as with E2 and p1, the parameter type does not
     * tell them apart and each needs its own body.
     */
    void o3(ActionSelectCity event);

    void o4(ActionToStation event);

    void o5(ActionSelectSuggestion event);

    void p();

    void p0();

    /**
     * p1 is the second method taking ActionSelectCountry, alongside E2. Removing or renaming
     * either changes which body a caller of that name reaches.
     */
    void p1(ActionSelectCountry event);

    void p2();

    void p3(MarketplaceScreenPassengerDetailsEvent event);

    void p4(ActionTimeSelectorChangeEvent event);

    void p5();

    void q(ActionChangeUserCity event);

    void q0(ActionConfirmCancelBooking event);

    void q1(TravelExplorerSelectCityEvent event);

    void q2(ActionRequestMinoVio event);

    void q3(ExitAddCard event);

    void r();

    void r0();

    void r1(StatusMaxSeatSelectionErrorEvent event);

    void r2(StatusAllLinesWidgetShown event);

    void r3(ScreenFreeRidesEvent event);

    void r4();

    void r5();

    void s(StatusAddPasswordFailureEvent event);

    void s0();

    void s1(ScreenMinoVio event);

    void s2();

    void s3();

    void s4(ActionSelectEventStationDropoff event);

    void s5();

    void t();

    void t0();

    void t1(ScreenSocialConnectedAccounts event);

    void t2(ActionSocialDisconnectEvent event);

    void t3(PackagesBookingToggleAction event);

    void t4(ActionFeedbackSubmitted event);

    void t5();

    void u(ScreenPassengerDetailsEvent event);

    void u0();

    void u1();

    void u2();

    void u3(ScreenPackagesPaymentConfirmation event);

    void u4(ActionExploreMore event);

    void u5(StatusReservationCancelled event);

    void v();

    void v0(ActionClickChangeCountry event);

    void v1(ActionSelectSort event);

    void v2(StatusSuccessfullyBookFirstTravelTripEvent event);

    void v3(ActionStartAuthEvent event);

    void v4(ActionSelectCreditAmount event);

    void v5(ActionSelectShiftTime event);

    /**
     * W, declared earlier, takes a ViewLateBannerAction, while w takes an ActionSelectCity. The
     * case difference alone keeps them apart, so they are not overloads of one name.
     */
    void w(ActionSelectCity event);

    void w0();

    void w1();

    void w2(StatusBookRideErrorEvent event);

    void w3();

    void w4();

    void w5();

    void x();

    void x0(ActionFirstTimeSeatsSelection event);

    void x1();

    void x2(StatusAccountDisconnectedEvent event);

    void x3();

    void x4();

    void x5();

    void y(ActionSelectCategoryType event);

    void y0(ScreenSwitchFareclassEvent event);

    void y1();

    void y2();

    void y3(StatusSearchResultFailure event);

    void y4();

    void y5(StatusShiftReservedSuccessfully event);

    void z();

    void z0(StatusAddCard event);

    void z1(ActionBookTravelRideInErrorEvent event);

    void z2(ScreenBookingDetails event);

    void z3(TravelSearchScreenResultLoaded event);

    void z4(PurchaseCategoryEvent event);

    /**
     * Any method added to this interface without a default body must then be implemented in every
     * concrete class implementing ServerCallbacks, or those classes stop compiling. A signature
     * that exactly matches one in ClientCallbacks or StatusCallbacks is shared with it
     * automatically.
     */
    void z5(ActionSelectShiftDate event);
}
