/*
 * Singleton screen event named "screen_mpesa_phone_number". Its private constructor leaves
 * INSTANCE the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MpesaPhoneNumberScreen extends NamedItem {
   public static final MpesaPhoneNumberScreen INSTANCE = new MpesaPhoneNumberScreen();

   private MpesaPhoneNumberScreen() {
      super("screen_mpesa_phone_number");
   }
}
