/*
 * A stateless NamedItem singleton whose name is the checkout cancellation policy action string;
 * reuse INSTANCE rather than constructing another.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class CheckoutCancellationPolicyAction extends NamedItem {

   public static final CheckoutCancellationPolicyAction INSTANCE = new CheckoutCancellationPolicyAction();

   private CheckoutCancellationPolicyAction() {
      super("action_checkout_cancellation_policy");
   }
}
