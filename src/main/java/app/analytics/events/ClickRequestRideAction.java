/*
 * Singleton NamedItem for the request ride click; it is stateless, so one shared INSTANCE serves
 * all callers.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickRequestRideAction extends NamedItem {

   public static final ClickRequestRideAction INSTANCE = new ClickRequestRideAction();

   private ClickRequestRideAction() {
      super("action_click_request_ride");
   }
}
