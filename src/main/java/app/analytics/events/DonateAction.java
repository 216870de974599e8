/*
 * Singleton event named "action_donate", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DonateAction extends NamedItem {
   public static final DonateAction INSTANCE = new DonateAction();

   private DonateAction() {
      super("action_donate");
   }
}
