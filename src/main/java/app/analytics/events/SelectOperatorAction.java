/*
 * Singleton event named "action_select_operator", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectOperatorAction extends NamedItem {
   public static final SelectOperatorAction INSTANCE = new SelectOperatorAction();

   private SelectOperatorAction() {
      super("action_select_operator");
   }
}
