/*
 * inject must run before SeatsMapSelectionActivity reads any injected field; the component
 * supplies their values.
 */
package app.injection.booking;

import io.galvito.customer.features.booking.travel.seatsSelection.seatMapSelection.SeatsMapSelectionActivity;

/**
 * Injects dependencies into SeatsMapSelectionActivity.
 */
public interface SeatsMapSelectionActivityInjector {
  void inject(SeatsMapSelectionActivity activity);
}
