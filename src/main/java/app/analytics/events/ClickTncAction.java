/*
 * Singleton event named "action_click_tnc", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickTncAction extends NamedItem {
   public static final ClickTncAction INSTANCE = new ClickTncAction();

   private ClickTncAction() {
      super("action_click_tnc");
   }
}
