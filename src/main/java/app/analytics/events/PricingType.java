/*
 * Three pricing types, each serialized to its lowercased name by an exhaustive switch; the default
 * branch throws for any constant that lacks a case.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum PricingType {
   DYNAMIC,
   FIXED,
   TRAVEL;

   public String serialize() {
      String value;
      switch(this) {
         case FIXED:
            value = "fixed";
            break;
         case TRAVEL:
            value = "travel";
            break;
         case DYNAMIC:
            value = "dynamic";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return value;
   }

}
