/*
 * Singleton NamedItem for the select credit amount screen; only INSTANCE is created.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectCreditAmountScreen extends NamedItem {

   public static final SelectCreditAmountScreen INSTANCE = new SelectCreditAmountScreen();

   private SelectCreditAmountScreen() {
      super("screen_select_credit_amount");
   }
}
