/*
 * Singleton NamedItem for the private-requested-successfully status; the private constructor
 * leaves INSTANCE as the only one.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PrivateRequestedSuccessStatus extends NamedItem {

   public static final PrivateRequestedSuccessStatus INSTANCE = new PrivateRequestedSuccessStatus();

   private PrivateRequestedSuccessStatus() {
      super("status_private_requested_successfully");
   }
}
