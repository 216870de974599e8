/*
 * Singleton event named "action_add_passenger". Callers share INSTANCE because the constructor is
 * private.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddPassengerAction extends NamedItem {
   public static final AddPassengerAction INSTANCE = new AddPassengerAction();

   private AddPassengerAction() {
      super("action_add_passenger");
   }
}
