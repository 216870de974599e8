/*
 * Singleton event named "action_toggle_sorting", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ToggleSortingAction extends NamedItem {
   public static final ToggleSortingAction INSTANCE = new ToggleSortingAction();

   private ToggleSortingAction() {
      super("action_toggle_sorting");
   }
}
