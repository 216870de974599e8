/*
 * Declares the method a component implements to inject an AllLinesPickupActivity.
 */
package picker;

import io.galvito.customer.features.booking.landing.AllLinesPickupActivity;

/**
 * Injects dependencies into AllLinesPickupActivity.
 */
public interface AllLinesPickupActivityComponent {
  void injectActivity(AllLinesPickupActivity allLinesPickupActivity);
}
