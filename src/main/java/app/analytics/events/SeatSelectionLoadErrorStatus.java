/*
 * Singleton NamedItem for the seat selection load error status, whose name includes a screen
 * segment.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SeatSelectionLoadErrorStatus extends NamedItem {

   public static final SeatSelectionLoadErrorStatus INSTANCE = new SeatSelectionLoadErrorStatus();

   private SeatSelectionLoadErrorStatus() {
      super("status_screen_seat_selection_load_error");
   }
}
