/*
 * Singleton NamedItem for the phone validation error status; construction happens once, in the
 * static INSTANCE field.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PhoneValidationErrorStatus extends NamedItem {

   public static final PhoneValidationErrorStatus INSTANCE = new PhoneValidationErrorStatus();

   private PhoneValidationErrorStatus() {
      super("status_phone_validation_error");
   }
}
