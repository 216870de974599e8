/*
 * Singleton NamedItem for the force update action, shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ForceUpdateAction extends NamedItem {

   public static final ForceUpdateAction INSTANCE = new ForceUpdateAction();

   private ForceUpdateAction() {
      super("action_force_update");
   }
}
