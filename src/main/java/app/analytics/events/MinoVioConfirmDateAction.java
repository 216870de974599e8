/*
 * Singleton event named "action_private_bus_confirm_date". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioConfirmDateAction extends NamedItem {
   public static final MinoVioConfirmDateAction INSTANCE = new MinoVioConfirmDateAction();

   private MinoVioConfirmDateAction() {
      super("action_private_bus_confirm_date");
   }
}
