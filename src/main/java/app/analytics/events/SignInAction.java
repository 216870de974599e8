/*
 * Singleton event named "action_sign_in", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SignInAction extends NamedItem {
   public static final SignInAction INSTANCE = new SignInAction();

   private SignInAction() {
      super("action_sign_in");
   }
}
