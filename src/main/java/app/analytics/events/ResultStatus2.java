/*
 * Three outcome states, each serialized to its lowercase name; for example, PENDING gives
 * "pending".
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum ResultStatus2 {
   SUCCESS,
   FAILURE,
   PENDING;

   public String serialize() {
      String result;
      switch(this) {
      case SUCCESS:
         result = "success";
         break;
      case FAILURE:
         result = "failure";
         break;
      case PENDING:
         result = "pending";
         break;
      // Unreachable for the three constants. A constant added without a case would make serialize
      // throw NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
