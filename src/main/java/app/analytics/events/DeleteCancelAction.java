/*
 * Singleton event named "action_delete_cancel", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeleteCancelAction extends NamedItem {
   public static final DeleteCancelAction INSTANCE = new DeleteCancelAction();

   private DeleteCancelAction() {
      super("action_delete_cancel");
   }
}
