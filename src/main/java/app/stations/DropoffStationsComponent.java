/*
 * A single injection method; whichever component implements it fills the activity passed in.
 */
package app.stations;

import io.galvito.customer.features.booking.onspot.dropoff.DropoffStationsActivity;

/**
 * Injects dependencies into DropoffStationsActivity.
 */
public interface DropoffStationsComponent {

  void inject(DropoffStationsActivity dropoffStationsActivity);
}
