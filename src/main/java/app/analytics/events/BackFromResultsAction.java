/*
 * Singleton event named "action_back_from_results". Its private constructor keeps INSTANCE the
 * only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BackFromResultsAction extends NamedItem {
   public static final BackFromResultsAction INSTANCE = new BackFromResultsAction();

   private BackFromResultsAction() {
      super("action_back_from_results");
   }
}
