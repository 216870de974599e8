/*
 * Declares a single hook that supplies dependencies to a FareClassSelectionActivity.
 */
package app.injection.booking;

import io.galvito.customer.features.booking.travel.fareClassSelection.FareClassSelectionActivity;

public interface FareClassSelectionActivityInjector {
  void inject(FareClassSelectionActivity activity);
}
