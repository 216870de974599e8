/*
 * Singleton NamedItem for the no-rides-in-filter status, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class NoRidesInFilterStatus extends NamedItem {

   public static final NoRidesInFilterStatus INSTANCE = new NoRidesInFilterStatus();

   private NoRidesInFilterStatus() {
      super("status_no_rides_in_filter");
   }
}
