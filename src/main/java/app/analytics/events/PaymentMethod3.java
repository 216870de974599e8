/*
 * Payment methods serialized to lowercase names; for example, ORANGE_VOUCHERS gives
 * "orange_vouchers".
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum PaymentMethod3 {
   CARD,
   MPESA,
   ORANGE_VOUCHERS,
   FAWRY;

   public String serialize() {
      String result;
      // The case order differs from the declaration order. This has no effect, because each
      // constant has its own case.
      switch(this) {
      case CARD:
         result = "card";
         break;
      case ORANGE_VOUCHERS:
         result = "orange_vouchers";
         break;
      case MPESA:
         result = "mpesa";
         break;
      case FAWRY:
         result = "fawry";
         break;
      // Reached only if a constant is added without a case, and then throws
      // NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
