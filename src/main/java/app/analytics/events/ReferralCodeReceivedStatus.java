/*
 * A payload-free singleton event in Java form: the private constructor fixes the event name, so
 * INSTANCE is the only object.
 */
package app.analytics.events;

import app.analytics.NamedItem;

/**
 * Singleton event with no payload; use INSTANCE, the constructor is private.
 */
public final class ReferralCodeReceivedStatus extends NamedItem {
   public static final ReferralCodeReceivedStatus INSTANCE = new ReferralCodeReceivedStatus();

   private ReferralCodeReceivedStatus() {
      super("status_referral_code_received");
   }
}
