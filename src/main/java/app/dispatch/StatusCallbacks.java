/*
 * Declares a smaller callback contract on AnalyticsLogger, made of abstract void methods that take
 * no argument or one event object. Eleven of its thirteen signatures also appear in
 * ClientCallbacks and ServerCallbacks, so an implementer of all three writes each of those once.
 */
package app.dispatch;

import app.analytics.AnalyticsLogger;
import app.analytics.EventInfo;
import app.analytics.events.FacebookSubscribe;
import app.analytics.events.PurchaseEvent;
import app.analytics.events.StatusSignUpCompleted;
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent;
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent;
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent;
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent;
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent;
import app.analytics.events.StatusSuccessfullyBookTripEvent;
import app.analytics.events.ActionSignUpEvent;

public interface StatusCallbacks extends AnalyticsLogger {
    void b();

    void c(StatusSuccessfullyBookFirstTripEvent event);

    void d(StatusSignUpCompleted event);

    void e(StatusSuccessfullyBookTripEvent event);

    void f(EventInfo event);

    void h(StatusSuccessfullyBookTravelTripEvent event);

    void i(PurchaseEvent event);

    void m(StatusSuccessfullyBookRetailTripEvent event);

    void v2(StatusSuccessfullyBookFirstTravelTripEvent event);

    /**
     * M5 and H5 are the only methods here with no counterpart in the other two interfaces. The m5
     * and h5 in ServerCallbacks differ by case and are separate methods.
     */
    void M5();

    void W0(StatusSuccessfullyBookFirstRetailTripEvent event);

    void a(ActionSignUpEvent event);

    void H5(FacebookSubscribe event);
}
