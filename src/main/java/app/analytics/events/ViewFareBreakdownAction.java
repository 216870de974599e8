/*
 * Singleton NamedItem for the view fare breakdown action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewFareBreakdownAction extends NamedItem {

   public static final ViewFareBreakdownAction INSTANCE = new ViewFareBreakdownAction();

   private ViewFareBreakdownAction() {
      super("action_view_fare_breakdown");
   }
}
