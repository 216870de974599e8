/*
 * Singleton status event named "status_successfully_add_promocode". It is reached only through
 * INSTANCE, since its constructor is private.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddPromocodeSuccessStatus extends NamedItem {
   public static final AddPromocodeSuccessStatus INSTANCE = new AddPromocodeSuccessStatus();

   private AddPromocodeSuccessStatus() {
      super("status_successfully_add_promocode");
   }
}
