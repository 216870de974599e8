/*
 * Declares the one call that fills TripMapActivity's dependencies from the implementing component.
 */
package tripmap;

import io.galvito.customer.features.booking.map.TripMapActivity;

/**
 * Injects dependencies into TripMapActivity.
 */
public interface TripMapComponent {

  void inject(TripMapActivity tripMapActivity);
}
