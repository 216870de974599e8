/*
 * Singleton status event named "status_seat_layout_load_failed". Its private constructor leaves
 * INSTANCE the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SeatLayoutLoadFailedStatus extends NamedItem {
   public static final SeatLayoutLoadFailedStatus INSTANCE = new SeatLayoutLoadFailedStatus();

   private SeatLayoutLoadFailedStatus() {
      super("status_seat_layout_load_failed");
   }
}
