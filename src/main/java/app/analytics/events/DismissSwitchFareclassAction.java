/*
 * Singleton event named "action_dismiss_switch_fareclass". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DismissSwitchFareclassAction extends NamedItem {
   public static final DismissSwitchFareclassAction INSTANCE = new DismissSwitchFareclassAction();

   private DismissSwitchFareclassAction() {
      super("action_dismiss_switch_fareclass");
   }
}
