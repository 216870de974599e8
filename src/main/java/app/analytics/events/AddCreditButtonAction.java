/*
 * Singleton event with the fixed name "action_add_credit_button". The private constructor leaves
 * INSTANCE as the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddCreditButtonAction extends NamedItem {
   public static final AddCreditButtonAction INSTANCE = new AddCreditButtonAction();

   private AddCreditButtonAction() {
      super("action_add_credit_button");
   }
}
