/*
 * Contract for injecting dependencies into a given BookAlternateTripsActivity instance.
 */
package app.booking.alternatetrip;

import io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity;

public interface AlternateTripsInjector {    public void injectActivity(BookAlternateTripsActivity instance);

}
