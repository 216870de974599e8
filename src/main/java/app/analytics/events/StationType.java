/*
 * Station role, serialized as "pickup" or "dropoff".
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum StationType {
   PICKUP,
   DROPOFF;

   public String serialize() {
      String result;
      switch(this) {
      case PICKUP:
         result = "pickup";
         break;
      case DROPOFF:
         result = "dropoff";
         break;
      // Throws NoWhenBranchMatchedException only for a constant added without a case.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
