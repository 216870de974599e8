/*
 * Singleton NamedItem for viewing a policy while cancelling; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewPolicyWhileCancelAction extends NamedItem {

   public static final ViewPolicyWhileCancelAction INSTANCE = new ViewPolicyWhileCancelAction();

   private ViewPolicyWhileCancelAction() {
      super("action_view_policy_while_cancel");
   }
}
