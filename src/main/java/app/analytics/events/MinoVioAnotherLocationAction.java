/*
 * Singleton event named "action_private_bus_uncovered_area_another_location". The private
 * constructor keeps INSTANCE the sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioAnotherLocationAction extends NamedItem {
   public static final MinoVioAnotherLocationAction INSTANCE = new MinoVioAnotherLocationAction();

   private MinoVioAnotherLocationAction() {
      super("action_private_bus_uncovered_area_another_location");
   }
}
