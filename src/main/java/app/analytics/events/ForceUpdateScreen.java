/*
 * Singleton screen event named "screen_force_update", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ForceUpdateScreen extends NamedItem {
   public static final ForceUpdateScreen INSTANCE = new ForceUpdateScreen();

   private ForceUpdateScreen() {
      super("screen_force_update");
   }
}
