/*
 * One injection method, called with the business bookings list activity so the component can set
 * that activity's fields.
 */
package bookings;

import io.galvito.customer.features.business.listBookings.ListBusinessBookingsActivity;

/**
 * Injection entry point that the activity component implements for the business bookings list
 * (its base casts the generated component to it).
 */
public interface AggregatorBookingReducer {

  void injectListBusinessBookingsActivity(ListBusinessBookingsActivity activity);
}
