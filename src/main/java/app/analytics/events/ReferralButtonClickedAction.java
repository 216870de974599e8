/*
 * Singleton event named "action_referral_button_clicked". Its private constructor leaves INSTANCE
 * the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReferralButtonClickedAction extends NamedItem {
   public static final ReferralButtonClickedAction INSTANCE = new ReferralButtonClickedAction();

   private ReferralButtonClickedAction() {
      super("action_referral_button_clicked");
   }
}
