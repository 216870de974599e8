/*
 * Singleton NamedItem for the verify old number action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class VerifyOldNumberAction extends NamedItem {

   public static final VerifyOldNumberAction INSTANCE = new VerifyOldNumberAction();

   private VerifyOldNumberAction() {
      super("action_verify_old_number");
   }
}
