/*
 * Singleton event named "action_select_departure_window". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectDepartureWindowAction extends NamedItem {
   public static final SelectDepartureWindowAction INSTANCE = new SelectDepartureWindowAction();

   private SelectDepartureWindowAction() {
      super("action_select_departure_window");
   }
}
