/*
 * Singleton status event named "status_successfully_book_travel_ride". The private constructor
 * leaves INSTANCE as its only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BookTravelRideSuccessStatus extends NamedItem {
   public static final BookTravelRideSuccessStatus INSTANCE = new BookTravelRideSuccessStatus();

   private BookTravelRideSuccessStatus() {
      super("status_successfully_book_travel_ride");
   }
}
