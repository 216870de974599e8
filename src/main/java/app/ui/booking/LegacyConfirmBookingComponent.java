/*
 * Same shape as the confirm-booking component, but for the legacy activity: one injection method
 * that takes that activity.
 */
package app.ui.booking;

import io.galvito.customer.features.booking.confirm.LegacyConfirmBookingActivity;

/**
 * Injects dependencies into LegacyConfirmBookingActivity.
 */
public interface LegacyConfirmBookingComponent {

  void injectActivity(LegacyConfirmBookingActivity legacyConfirmBookingActivity);
}
