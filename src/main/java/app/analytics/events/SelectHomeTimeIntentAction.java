/*
 * Singleton NamedItem for the home time intent selection action, shared through the static
 * INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectHomeTimeIntentAction extends NamedItem {

   public static final SelectHomeTimeIntentAction INSTANCE = new SelectHomeTimeIntentAction();

   private SelectHomeTimeIntentAction() {
      super("action_select_home_time_intent");
   }
}
