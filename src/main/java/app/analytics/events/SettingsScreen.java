/*
 * Singleton NamedItem for the settings screen, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SettingsScreen extends NamedItem {

   public static final SettingsScreen INSTANCE = new SettingsScreen();

   private SettingsScreen() {
      super("screen_settings");
   }
}
