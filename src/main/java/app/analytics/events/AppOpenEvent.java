/*
 * Singleton event with the fixed name "app_open", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AppOpenEvent extends NamedItem {
   public static final AppOpenEvent INSTANCE = new AppOpenEvent();

   private AppOpenEvent() {
      super("app_open");
   }
}
