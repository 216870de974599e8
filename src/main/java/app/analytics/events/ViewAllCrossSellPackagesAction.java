/*
 * Singleton NamedItem for viewing all cross-sell packages, whose name places cross_sell before
 * view_all; it is shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewAllCrossSellPackagesAction extends NamedItem {

   public static final ViewAllCrossSellPackagesAction INSTANCE = new ViewAllCrossSellPackagesAction();

   private ViewAllCrossSellPackagesAction() {
      super("action_cross_sell_view_all_packages");
   }
}
