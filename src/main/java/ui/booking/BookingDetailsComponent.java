/*
 * Declares the one call through which a component fills BookingDetailsActivity's injected
 * dependencies.
 */
package ui.booking;

import io.galvito.customer.features.booking.details.BookingDetailsActivity;

/**
 * Injects dependencies into BookingDetailsActivity.
 */
public interface BookingDetailsComponent {

  void injectActivity(BookingDetailsActivity bookingDetailsActivity);
}
