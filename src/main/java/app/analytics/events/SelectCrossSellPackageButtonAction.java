/*
 * Singleton NamedItem for the cross-sell package button selection action; the private constructor
 * keeps INSTANCE unique.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectCrossSellPackageButtonAction extends NamedItem {

   public static final SelectCrossSellPackageButtonAction INSTANCE = new SelectCrossSellPackageButtonAction();

   private SelectCrossSellPackageButtonAction() {
      super("action_select_cross_sell_package_button");
   }
}
