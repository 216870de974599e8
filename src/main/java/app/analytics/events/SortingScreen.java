/*
 * Singleton screen event named "screen_sorting", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SortingScreen extends NamedItem {
   public static final SortingScreen INSTANCE = new SortingScreen();

   private SortingScreen() {
      super("screen_sorting");
   }
}
