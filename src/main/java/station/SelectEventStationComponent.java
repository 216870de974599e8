/*
 * Declares the one call through which a component fills SelectEventStationActivity's injected
 * dependencies.
 */
package station;

import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity;

/**
 * Injects dependencies into SelectEventStationActivity.
 */
public interface SelectEventStationComponent {

  void injectActivity(SelectEventStationActivity selectEventStationActivity);
}
