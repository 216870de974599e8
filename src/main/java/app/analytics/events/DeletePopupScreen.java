/*
 * Singleton screen event named "screen_delete_popup", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DeletePopupScreen extends NamedItem {
   public static final DeletePopupScreen INSTANCE = new DeletePopupScreen();

   private DeletePopupScreen() {
      super("screen_delete_popup");
   }
}
