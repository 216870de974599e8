/*
 * Singleton screen event named "screen_deactivation_progress". The private constructor keeps
 * INSTANCE the sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeactivationProgressScreen extends NamedItem {
   public static final DeactivationProgressScreen INSTANCE = new DeactivationProgressScreen();

   private DeactivationProgressScreen() {
      super("screen_deactivation_progress");
   }
}
