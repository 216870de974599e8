/*
 * Five trip states, each serialized to lowercase text. CHECKED_IN becomes "checked_in" and
 * CANCELLED becomes "cancelled".
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum TripStatus2 {
   MISSED,
   COMPLETED,
   CANCELLED,
   BOOKED,
   CHECKED_IN;

   public String serialize() {
      String result;
      switch(this) {
      case MISSED:
         result = "missed";
         break;
      case COMPLETED:
         result = "completed";
         break;
      case CANCELLED:
         result = "cancelled";
         break;
      case BOOKED:
         result = "booked";
         break;
      case CHECKED_IN:
         result = "checked_in";
         break;
      // Unreachable for the five constants. A constant added without a case would make serialize
      // throw NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
