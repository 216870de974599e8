/*
 * Two sheet types that an exhaustive switch maps to lowercase labels such as date_field; an
 * uncovered constant would reach the throwing default.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum SheetType {
   DATE_FIELD,
   VALIDATION_SHEET;

   public String serialize() {
      String value;
      switch(this) {
         case VALIDATION_SHEET:
            value = "validation_sheet";
            break;
         case DATE_FIELD:
            value = "date_field";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return value;
   }

}
