/*
 * Singleton event named "action_confirm_add_credit". Its private constructor leaves INSTANCE the
 * only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ConfirmAddCreditAction extends NamedItem {
   public static final ConfirmAddCreditAction INSTANCE = new ConfirmAddCreditAction();

   private ConfirmAddCreditAction() {
      super("action_confirm_add_credit");
   }
}
