/*
 * Enumerates login methods, each carrying a lowercase label fixed at construction that serialize
 * returns; for example, FORGOT_PASSWORD gives forgot_password.
 */
package app.analytics.events;

public enum LoginMethod {
   PHONE("phone"),
   FACEBOOK("facebook"),
   GOOGLE("google"),
   APPLE("apple"),
   FORGOT_PASSWORD("forgot_password"),
   LEGACY_USER_VERIFICATION("legacy_user_verification");

   private final String label;

   LoginMethod(String label) {
      this.label = label;
   }

   public String serialize() {
      return label;
   }
}
