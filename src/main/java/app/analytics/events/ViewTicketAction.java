/*
 * Singleton NamedItem for the view ticket action, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewTicketAction extends NamedItem {

   public static final ViewTicketAction INSTANCE = new ViewTicketAction();

   private ViewTicketAction() {
      super("action_view_ticket");
   }
}
