/*
 * Singleton NamedItem for the view ride started action, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewRideStartedAction extends NamedItem {

   public static final ViewRideStartedAction INSTANCE = new ViewRideStartedAction();

   private ViewRideStartedAction() {
      super("action_view_ride_started");
   }
}
