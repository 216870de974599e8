/*
 * Singleton event named "action_open_seat_selection". The private constructor keeps INSTANCE the
 * sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenSeatSelectionAction extends NamedItem {
   public static final OpenSeatSelectionAction INSTANCE = new OpenSeatSelectionAction();

   private OpenSeatSelectionAction() {
      super("action_open_seat_selection");
   }
}
