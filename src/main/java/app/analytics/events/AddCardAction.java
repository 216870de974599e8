/*
 * Singleton event that carries only the fixed name "action_add_card", handed to the NamedItem
 * constructor.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddCardAction extends NamedItem {
   public static final AddCardAction INSTANCE = new AddCardAction();

   private AddCardAction() {
      super("action_add_card");
   }
}
