/*
 * Declares the method a component implements to inject a BookingLandingActivity.
 */
package picker;

import io.galvito.customer.features.booking.landing.BookingLandingActivity;

/**
 * Injects dependencies into BookingLandingActivity.
 */
public interface BookingLandingActivityComponent {

  void injectActivity(BookingLandingActivity bookingLandingActivity);
}
