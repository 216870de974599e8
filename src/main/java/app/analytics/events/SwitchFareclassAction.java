/*
 * Singleton event named "action_switch_fareclass", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SwitchFareclassAction extends NamedItem {
   public static final SwitchFareclassAction INSTANCE = new SwitchFareclassAction();

   private SwitchFareclassAction() {
      super("action_switch_fareclass");
   }
}
