/*
 * Singleton event named "action_open_wallet", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenWalletAction extends NamedItem {
   public static final OpenWalletAction INSTANCE = new OpenWalletAction();

   private OpenWalletAction() {
      super("action_open_wallet");
   }
}
