/*
 * Singleton status event named "status_seat_layout_loaded", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SeatLayoutLoadedStatus extends NamedItem {
   public static final SeatLayoutLoadedStatus INSTANCE = new SeatLayoutLoadedStatus();

   private SeatLayoutLoadedStatus() {
      super("status_seat_layout_loaded");
   }
}
