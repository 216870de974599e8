/*
 * Declares the method a component implements to inject a LineTimingsActivity.
 */
package picker;

import io.galvito.customer.features.booking.landing.LineTimingsActivity;

/**
 * Injects dependencies into LineTimingsActivity.
 */
public interface LineTimingsActivityComponent {

  void injectActivity(LineTimingsActivity lineTimingsActivity);
}
