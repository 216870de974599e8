/*
 * Has one member-injection method, which fills the activity's injected fields in place.
 */
package app.bookings.list;

import io.galvito.customer.features.booking.list.ListBookingsActivity;

/**
 * Injects dependencies into ListBookingsActivity.
 */
public interface ListBookingsComponent {

  void inject(ListBookingsActivity listBookingsActivity);
}
