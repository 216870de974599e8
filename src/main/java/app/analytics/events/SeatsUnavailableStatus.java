/*
 * Singleton status event named "status_seats_unavailable", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SeatsUnavailableStatus extends NamedItem {
   public static final SeatsUnavailableStatus INSTANCE = new SeatsUnavailableStatus();

   private SeatsUnavailableStatus() {
      super("status_seats_unavailable");
   }
}
