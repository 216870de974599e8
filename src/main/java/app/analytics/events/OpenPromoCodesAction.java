/*
 * Singleton event named "action_open_promo_codes", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenPromoCodesAction extends NamedItem {
   public static final OpenPromoCodesAction INSTANCE = new OpenPromoCodesAction();

   private OpenPromoCodesAction() {
      super("action_open_promo_codes");
   }
}
