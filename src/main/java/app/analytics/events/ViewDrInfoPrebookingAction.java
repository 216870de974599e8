/*
 * Singleton NamedItem for the pre-booking dr info view action; only the static INSTANCE exists.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewDrInfoPrebookingAction extends NamedItem {

   public static final ViewDrInfoPrebookingAction INSTANCE = new ViewDrInfoPrebookingAction();

   private ViewDrInfoPrebookingAction() {
      super("action_view_dr_info_prebooking");
   }
}
