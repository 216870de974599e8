/*
 * Singleton event named "action_seat_deselect", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SeatDeselectAction extends NamedItem {
   public static final SeatDeselectAction INSTANCE = new SeatDeselectAction();

   private SeatDeselectAction() {
      super("action_seat_deselect");
   }
}
