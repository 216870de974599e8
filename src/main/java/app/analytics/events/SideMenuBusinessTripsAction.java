/*
 * Singleton event named "action_side_menu_business_trips". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SideMenuBusinessTripsAction extends NamedItem {
   public static final SideMenuBusinessTripsAction INSTANCE = new SideMenuBusinessTripsAction();

   private SideMenuBusinessTripsAction() {
      super("action_side_menu_business_trips");
   }
}
