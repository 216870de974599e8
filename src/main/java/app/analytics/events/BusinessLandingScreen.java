/*
 * Singleton screen event named "screen_business_landing", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BusinessLandingScreen extends NamedItem {
   public static final BusinessLandingScreen INSTANCE = new BusinessLandingScreen();

   private BusinessLandingScreen() {
      super("screen_business_landing");
   }
}
