/*
 * Singleton screen event named "screen_delete_account", reached only through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeleteAccountScreen extends NamedItem {
   public static final DeleteAccountScreen INSTANCE = new DeleteAccountScreen();

   private DeleteAccountScreen() {
      super("screen_delete_account");
   }
}
