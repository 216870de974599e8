/*
 * Singleton event named "action_proceed_passenger_details". Its private constructor leaves
 * INSTANCE the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ProceedPassengerDetailsAction extends NamedItem {
   public static final ProceedPassengerDetailsAction INSTANCE = new ProceedPassengerDetailsAction();

   private ProceedPassengerDetailsAction() {
      super("action_proceed_passenger_details");
   }
}
