/*
 * Singleton NamedItem for the privacy policy click action; construction happens once, in the
 * static field.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickPrivacyPolicyAction extends NamedItem {

   public static final ClickPrivacyPolicyAction INSTANCE = new ClickPrivacyPolicyAction();

   private ClickPrivacyPolicyAction() {
      super("action_click_privacy_policy");
   }
}
