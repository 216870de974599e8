/*
 * Singleton NamedItem for the no upcoming reservations status; the private constructor keeps
 * INSTANCE the only one.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class NoUpcomingReservationsStatus extends NamedItem {

   public static final NoUpcomingReservationsStatus INSTANCE = new NoUpcomingReservationsStatus();

   private NoUpcomingReservationsStatus() {
      super("status_no_upcoming_reservations");
   }
}
