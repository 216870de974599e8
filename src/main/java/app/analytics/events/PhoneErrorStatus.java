/*
 * Singleton NamedItem for the phone error status, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PhoneErrorStatus extends NamedItem {

   public static final PhoneErrorStatus INSTANCE = new PhoneErrorStatus();

   private PhoneErrorStatus() {
      super("status_phone_error");
   }
}
