/*
 * Singleton NamedItem for the view bus arriving soon action, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewBusArrivingSoonAction extends NamedItem {

   public static final ViewBusArrivingSoonAction INSTANCE = new ViewBusArrivingSoonAction();

   private ViewBusArrivingSoonAction() {
      super("action_view_bus_arriving_soon");
   }
}
