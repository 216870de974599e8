/*
 * Singleton screen event named "screen_landing", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class LandingScreen extends NamedItem {
   public static final LandingScreen INSTANCE = new LandingScreen();

   private LandingScreen() {
      super("screen_landing");
   }
}
