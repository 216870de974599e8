/*
 * Contract for injecting members into an AlternateTripDaysFragment instance.
 */
package app.booking.alternatetrip;

public interface ActivityInjector {
    void inject(AlternateTripDaysFragment instance);
}
