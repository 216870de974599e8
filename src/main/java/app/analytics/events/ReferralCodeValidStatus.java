/*
 * Singleton status event named "status_referral_code_valid", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReferralCodeValidStatus extends NamedItem {
   public static final ReferralCodeValidStatus INSTANCE = new ReferralCodeValidStatus();

   private ReferralCodeValidStatus() {
      super("status_referral_code_valid");
   }
}
