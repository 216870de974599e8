/*
 * Singleton NamedItem for the last ride screen, exposed through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class LastRideScreen extends NamedItem {

   public static final LastRideScreen INSTANCE = new LastRideScreen();

   private LastRideScreen() {
      super("screen_last_ride");
   }
}
