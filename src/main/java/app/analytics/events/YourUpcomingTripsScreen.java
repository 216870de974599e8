/*
 * Screen event named "screen_your_upcoming_trips" that carries a trip count. Equality, hash and
 * text depend on the count alone.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class YourUpcomingTripsScreen extends NamedItem {
   private final int count;

   public YourUpcomingTripsScreen(int count) {
      super("screen_your_upcoming_trips");
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   /**
    * Two instances are equal exactly when their counts match.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof YourUpcomingTripsScreen)) {
         return false;
      } else {
         YourUpcomingTripsScreen other = (YourUpcomingTripsScreen)o;
         return this.count == other.count;
      }
   }

   /**
    * The count is the hash, so 3 upcoming trips hash to 3. Zero or negative counts are stored
    * unchanged.
    */
   public int hashCode() {
      return this.count;
   }

   public String toString() {
      return "ScreenYourUpcomingTrips(count=" + this.count + ")";
   }
}
