/*
 * Singleton screen event named "screen_location_disabled". The private constructor keeps INSTANCE
 * the sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class LocationDisabledScreen extends NamedItem {
   public static final LocationDisabledScreen INSTANCE = new LocationDisabledScreen();

   private LocationDisabledScreen() {
      super("screen_location_disabled");
   }
}
