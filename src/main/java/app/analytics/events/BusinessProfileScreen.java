/*
 * Singleton screen event named "screen_business_profile", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BusinessProfileScreen extends NamedItem {
   public static final BusinessProfileScreen INSTANCE = new BusinessProfileScreen();

   private BusinessProfileScreen() {
      super("screen_business_profile");
   }
}
