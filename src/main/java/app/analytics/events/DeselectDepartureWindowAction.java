/*
 * Singleton event named "action_deselect_departure_window". Its private constructor leaves
 * INSTANCE the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeselectDepartureWindowAction extends NamedItem {
   public static final DeselectDepartureWindowAction INSTANCE = new DeselectDepartureWindowAction();

   private DeselectDepartureWindowAction() {
      super("action_deselect_departure_window");
   }
}
