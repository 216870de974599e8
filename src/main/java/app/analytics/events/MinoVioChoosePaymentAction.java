/*
 * Singleton event named "action_private_bus_choose_payment". The private constructor keeps
 * INSTANCE the sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioChoosePaymentAction extends NamedItem {
   public static final MinoVioChoosePaymentAction INSTANCE = new MinoVioChoosePaymentAction();

   private MinoVioChoosePaymentAction() {
      super("action_private_bus_choose_payment");
   }
}
