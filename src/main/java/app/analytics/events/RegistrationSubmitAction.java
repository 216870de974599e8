/*
 * Singleton event named "action_registration_submit", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class RegistrationSubmitAction extends NamedItem {
   public static final RegistrationSubmitAction INSTANCE = new RegistrationSubmitAction();

   private RegistrationSubmitAction() {
      super("action_registration_submit");
   }
}
