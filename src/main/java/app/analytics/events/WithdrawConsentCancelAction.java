/*
 * Singleton event named "action_withdraw_consent_cancel". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class WithdrawConsentCancelAction extends NamedItem {
   public static final WithdrawConsentCancelAction INSTANCE = new WithdrawConsentCancelAction();

   private WithdrawConsentCancelAction() {
      super("action_withdraw_consent_cancel");
   }
}
