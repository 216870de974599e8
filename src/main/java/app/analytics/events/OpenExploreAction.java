/*
 * Singleton NamedItem for the open explore action, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenExploreAction extends NamedItem {

   public static final OpenExploreAction INSTANCE = new OpenExploreAction();

   private OpenExploreAction() {
      super("action_open_explore");
   }
}
