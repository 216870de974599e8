/*
 * Singleton event named "action_all_lines_choose_line", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ChooseLineAction extends NamedItem {
   public static final ChooseLineAction INSTANCE = new ChooseLineAction();

   private ChooseLineAction() {
      super("action_all_lines_choose_line");
   }
}
