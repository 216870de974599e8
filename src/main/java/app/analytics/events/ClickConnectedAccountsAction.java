/*
 * Singleton NamedItem for the connected accounts click; with no fields, every use shares the same
 * INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickConnectedAccountsAction extends NamedItem {

   public static final ClickConnectedAccountsAction INSTANCE = new ClickConnectedAccountsAction();

   private ClickConnectedAccountsAction() {
      super("action_click_connected_accounts");
   }
}
