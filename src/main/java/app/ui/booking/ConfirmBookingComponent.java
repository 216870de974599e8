/*
 * One method through which an implementing component injects the given activity instance's
 * members.
 */
package app.ui.booking;

import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity;

/**
 * Injects dependencies into ConfirmBookingActivity.
 */
public interface ConfirmBookingComponent {

  void injectActivity(ConfirmBookingActivity confirmBookingActivity);
}
