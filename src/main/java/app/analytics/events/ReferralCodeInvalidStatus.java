/*
 * Singleton NamedItem for the invalid referral code status, shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReferralCodeInvalidStatus extends NamedItem {

   public static final ReferralCodeInvalidStatus INSTANCE = new ReferralCodeInvalidStatus();

   private ReferralCodeInvalidStatus() {
      super("status_referral_code_invalid");
   }
}
