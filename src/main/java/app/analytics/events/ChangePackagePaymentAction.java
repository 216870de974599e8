/*
 * Exposes a single NamedItem for the package payment change event; only the static INSTANCE is
 * ever constructed.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ChangePackagePaymentAction extends NamedItem {

   public static final ChangePackagePaymentAction INSTANCE = new ChangePackagePaymentAction();

   private ChangePackagePaymentAction() {
      super("action_change_package_payment");
   }
}
