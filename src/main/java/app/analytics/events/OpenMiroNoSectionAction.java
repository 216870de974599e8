/*
 * Singleton event named "action_open_privacy_center_section". Its private constructor leaves
 * INSTANCE the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class OpenMiroNoSectionAction extends NamedItem {
   public static final OpenMiroNoSectionAction INSTANCE = new OpenMiroNoSectionAction();

   private OpenMiroNoSectionAction() {
      super("action_open_privacy_center_section");
   }
}
