/*
 * Confirm-or-cancel choice, where serialize maps CONFIRM to "confirm" and CANCEL to "cancel".
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum ConfirmationChoice {
   CONFIRM,
   CANCEL;

   public String serialize() {
      String result;
      switch(this) {
      case CONFIRM:
         result = "confirm";
         break;
      case CANCEL:
         result = "cancel";
         break;
      // Unreachable for the two constants. A constant added without a case would make serialize
      // throw NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
