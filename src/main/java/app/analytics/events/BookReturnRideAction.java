/*
 * Singleton event named "action_book_return_ride", used through the shared INSTANCE field.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BookReturnRideAction extends NamedItem {
   public static final BookReturnRideAction INSTANCE = new BookReturnRideAction();

   private BookReturnRideAction() {
      super("action_book_return_ride");
   }
}
