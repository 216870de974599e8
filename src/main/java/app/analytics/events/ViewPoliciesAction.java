/*
 * Singleton NamedItem for the view policies action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewPoliciesAction extends NamedItem {

   public static final ViewPoliciesAction INSTANCE = new ViewPoliciesAction();

   private ViewPoliciesAction() {
      super("action_view_policies");
   }
}
