/*
 * Singleton event named "action_remove_passenger", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class RemovePassengerAction extends NamedItem {
   public static final RemovePassengerAction INSTANCE = new RemovePassengerAction();

   private RemovePassengerAction() {
      super("action_remove_passenger");
   }
}
