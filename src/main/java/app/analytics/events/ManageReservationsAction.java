/*
 * Singleton NamedItem for the manage reservations action; INSTANCE is the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ManageReservationsAction extends NamedItem {

   public static final ManageReservationsAction INSTANCE = new ManageReservationsAction();

   private ManageReservationsAction() {
      super("action_manage_reservations");
   }
}
