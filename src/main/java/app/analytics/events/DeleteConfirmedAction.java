/*
 * Singleton event named "action_delete_confirmed", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeleteConfirmedAction extends NamedItem {
   public static final DeleteConfirmedAction INSTANCE = new DeleteConfirmedAction();

   private DeleteConfirmedAction() {
      super("action_delete_confirmed");
   }
}
