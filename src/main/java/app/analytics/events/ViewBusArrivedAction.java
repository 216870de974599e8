/*
 * Singleton NamedItem for the view bus arrived action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewBusArrivedAction extends NamedItem {

   public static final ViewBusArrivedAction INSTANCE = new ViewBusArrivedAction();

   private ViewBusArrivedAction() {
      super("action_view_bus_arrived");
   }
}
