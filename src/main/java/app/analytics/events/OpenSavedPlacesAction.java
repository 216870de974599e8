/*
 * Singleton event named "action_open_saved_places", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenSavedPlacesAction extends NamedItem {
   public static final OpenSavedPlacesAction INSTANCE = new OpenSavedPlacesAction();

   private OpenSavedPlacesAction() {
      super("action_open_saved_places");
   }
}
