/*
 * Singleton NamedItem for the view toggle nudge action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewToggleNudgeAction extends NamedItem {

   public static final ViewToggleNudgeAction INSTANCE = new ViewToggleNudgeAction();

   private ViewToggleNudgeAction() {
      super("action_view_toggle_nudge");
   }
}
