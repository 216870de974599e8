/*
 * Singleton event named "action_open_side_menu", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenSideMenuAction extends NamedItem {
   public static final OpenSideMenuAction INSTANCE = new OpenSideMenuAction();

   private OpenSideMenuAction() {
      super("action_open_side_menu");
   }
}
