/*
 * Singleton NamedItem for the post-booking dr info view action; only the static INSTANCE exists.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewDrInfoPostbookingAction extends NamedItem {

   public static final ViewDrInfoPostbookingAction INSTANCE = new ViewDrInfoPostbookingAction();

   private ViewDrInfoPostbookingAction() {
      super("action_view_dr_info_postbooking");
   }
}
