/*
 * Singleton event named "action_close_toggle_nudge". Its private constructor leaves INSTANCE the
 * only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class CloseToggleNudgeAction extends NamedItem {
   public static final CloseToggleNudgeAction INSTANCE = new CloseToggleNudgeAction();

   private CloseToggleNudgeAction() {
      super("action_close_toggle_nudge");
   }
}
