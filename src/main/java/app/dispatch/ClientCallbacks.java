/*
 * Declares a callback contract on top of AnalyticsLogger, made only of abstract void methods that
 * each take either no argument or a single event object, so whatever class implements it must
 * supply every body. Every signature here also appears, unchanged, in ServerCallbacks, so a class
 * implementing both interfaces writes each method once and that one body serves callers of either
 * type.
 */
package app.dispatch;

import app.analytics.AnalyticsLogger;
import app.analytics.EventInfo;
import app.analytics.events.ActionSignUpEvent;
import app.analytics.events.PurchaseCategoryEvent;
import app.analytics.events.PurchaseEvent;
import app.analytics.events.ScreenAutoCompleteEvent;
import app.analytics.events.ScreenBookingConfirmationEvent;
import app.analytics.events.ScreenHomeLandingEvent;
import app.analytics.events.ScreenSearchResultsEvent;
import app.analytics.events.ScreenTripDetailsEvent;
import app.analytics.events.StatusSignUpCompleted;
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent;
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent;
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent;
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent;
import app.analytics.events.StatusSuccessfullyBookRideEvent;
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent;
import app.analytics.events.StatusSuccessfullyBookTripEvent;
import app.analytics.events.TravelScreenBookingConfirmationEvent;

/**
 * Extending AnalyticsLogger means an implementer must also provide whatever abstract members
 * AnalyticsLogger declares, and a ClientCallbacks reference can be passed wherever an
 * AnalyticsLogger is expected.
 */
public interface ClientCallbacks extends AnalyticsLogger {
    void a(ActionSignUpEvent event);

    void b();

    void c(StatusSuccessfullyBookFirstTripEvent event);

    void d(StatusSignUpCompleted event);

    void e(StatusSuccessfullyBookTripEvent event);

    /**
     * e2, like b, p, y1 and y4, takes no argument, so an implementation has nothing from the call
     * to act on beyond state it already holds; of these, only b is also in StatusCallbacks.
     */
    void e2();

    /**
     * f is the only method here whose parameter type comes from app.analytics itself rather than
     * from app.analytics.events.
     */
    void f(EventInfo event);

    void g(ScreenBookingConfirmationEvent event);

    void g2(ScreenSearchResultsEvent event);

    void h(StatusSuccessfullyBookTravelTripEvent event);

    void i(PurchaseEvent event);

    void j(ScreenAutoCompleteEvent event);

    void k(ScreenHomeLandingEvent event);

    void l(ScreenTripDetailsEvent event);

    void m(StatusSuccessfullyBookRetailTripEvent event);

    void n(StatusSuccessfullyBookRideEvent event);

    void o(TravelScreenBookingConfirmationEvent event);

    void p();

    void v2(StatusSuccessfullyBookFirstTravelTripEvent event);

    void y1();

    void y4();

    void z4(PurchaseCategoryEvent event);

    void W0(StatusSuccessfullyBookFirstRetailTripEvent event);
}
