/*
 * Singleton NamedItem for the open help action, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenHelpAction extends NamedItem {

   public static final OpenHelpAction INSTANCE = new OpenHelpAction();

   private OpenHelpAction() {
      super("action_open_help");
   }
}
