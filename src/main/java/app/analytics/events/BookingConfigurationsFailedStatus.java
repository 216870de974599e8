/*
 * Singleton status event with the fixed name "status_aggregator_booking_configurations_failed".
 * Callers use the shared INSTANCE because construction is private.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BookingConfigurationsFailedStatus extends NamedItem {
   public static final BookingConfigurationsFailedStatus INSTANCE = new BookingConfigurationsFailedStatus();

   private BookingConfigurationsFailedStatus() {
      super("status_aggregator_booking_configurations_failed");
   }
}
