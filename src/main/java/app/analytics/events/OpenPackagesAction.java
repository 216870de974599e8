/*
 * Singleton NamedItem for the open packages action; only INSTANCE is created.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenPackagesAction extends NamedItem {

   public static final OpenPackagesAction INSTANCE = new OpenPackagesAction();

   private OpenPackagesAction() {
      super("action_open_packages");
   }
}
