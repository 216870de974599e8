/*
 * Singleton event whose fixed name is "action_private_bus", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioAction extends NamedItem {
   public static final MinoVioAction INSTANCE = new MinoVioAction();

   private MinoVioAction() {
      super("action_private_bus");
   }
}
