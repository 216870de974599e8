/*
 * Singleton event named "action_open_your_trips", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenYourTripsAction extends NamedItem {
   public static final OpenYourTripsAction INSTANCE = new OpenYourTripsAction();

   private OpenYourTripsAction() {
      super("action_open_your_trips");
   }
}
