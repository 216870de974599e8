/*
 * Singleton event named "action_withdraw_consent", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class WithdrawConsentAction extends NamedItem {
   public static final WithdrawConsentAction INSTANCE = new WithdrawConsentAction();

   private WithdrawConsentAction() {
      super("action_withdraw_consent");
   }
}
