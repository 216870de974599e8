/*
 * inject must run before SeatSelectionActivity reads any injected field; the component supplies
 * their values.
 */
package app.injection.booking;

import io.galvito.customer.features.booking.travel.seatsSelection.SeatSelectionActivity;

/**
 * Injects dependencies into SeatSelectionActivity.
 */
public interface SeatSelectionActivityInjector {
  void inject(SeatSelectionActivity activity);
}
