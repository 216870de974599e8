/*
 * Singleton screen event named "screen_fawry_code", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class FawryCodeScreen extends NamedItem {
   public static final FawryCodeScreen INSTANCE = new FawryCodeScreen();

   private FawryCodeScreen() {
      super("screen_fawry_code");
   }
}
