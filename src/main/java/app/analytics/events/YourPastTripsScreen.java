/*
 * Singleton screen event named "screen_your_past_trips", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class YourPastTripsScreen extends NamedItem {
   public static final YourPastTripsScreen INSTANCE = new YourPastTripsScreen();

   private YourPastTripsScreen() {
      super("screen_your_past_trips");
   }
}
