/*
 * Sign-in methods, each tied to the text label that serialize returns unchanged; for example,
 * PHONE_SMS gives "phone-sms".
 */
package app.analytics.events;

public enum AuthMethod {
   PHONE("phone"),
   PHONE_SMS("phone-sms"),
   FORGOT_PASSWORD("forgot-password"),
   PHONE_WHATSAPP("phone-whatsapp"),
   FACEBOOK("facebook"),
   GOOGLE("google"),
   APPLE("apple");

   private final String label;

   private AuthMethod(String label) {
      this.label = label;
   }

   public String serialize() {
      return this.label;
   }
}
