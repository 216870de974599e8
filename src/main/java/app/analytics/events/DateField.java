/*
 * Which date a field refers to, serialized as "trip_date" or "return_date".
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum DateField {
   TRIP_DATE,
   RETURN_DATE;

   public String serialize() {
      String result;
      switch(this) {
      case TRIP_DATE:
         result = "trip_date";
         break;
      case RETURN_DATE:
         result = "return_date";
         break;
      // Unreachable for the two constants. A constant added without a case would make serialize
      // throw NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
