/*
 * Singleton NamedItem for the view all trips action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewAllTripsAction extends NamedItem {

   public static final ViewAllTripsAction INSTANCE = new ViewAllTripsAction();

   private ViewAllTripsAction() {
      super("action_view_all_trips");
   }
}
