/*
 * Singleton event named "action_deselect_operator". Its private constructor leaves INSTANCE the
 * only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeselectOperatorAction extends NamedItem {
   public static final DeselectOperatorAction INSTANCE = new DeselectOperatorAction();

   private DeselectOperatorAction() {
      super("action_deselect_operator");
   }
}
