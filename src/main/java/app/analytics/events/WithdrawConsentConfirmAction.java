/*
 * Singleton event named "action_withdraw_consent_confirm". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class WithdrawConsentConfirmAction extends NamedItem {
   public static final WithdrawConsentConfirmAction INSTANCE = new WithdrawConsentConfirmAction();

   private WithdrawConsentConfirmAction() {
      super("action_withdraw_consent_confirm");
   }
}
