/*
 * Singleton NamedItem for the seen modify action, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SeenModifyAction extends NamedItem {

   public static final SeenModifyAction INSTANCE = new SeenModifyAction();

   private SeenModifyAction() {
      super("action_seen_modify");
   }
}
