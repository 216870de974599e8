/*
 * Singleton event named "action_edit_mpesa_number", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class EditMpesaNumberAction extends NamedItem {
   public static final EditMpesaNumberAction INSTANCE = new EditMpesaNumberAction();

   private EditMpesaNumberAction() {
      super("action_edit_mpesa_number");
   }
}
