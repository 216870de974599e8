/*
 * Event named "action_private_bus_confirm" that records whether a date was selected. Equality,
 * hashing and text depend on that flag only.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioConfirmAction
   extends NamedItem {
   private final boolean isDateSelected;

   public MinoVioConfirmAction(boolean isDateSelected) {
      super("action_private_bus_confirm");
      this.isDateSelected = isDateSelected;
   }

   public final boolean getIsDateSelected() {
      return this.isDateSelected;
   }

   /**
    * Two instances are equal exactly when their isDateSelected values match.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof MinoVioConfirmAction)) {
         return false;
      } else {
         MinoVioConfirmAction other = (MinoVioConfirmAction)o;
         return this.isDateSelected == other.isDateSelected;
      }
   }

   /**
    * Hashes to 1 when a date was selected and 0 otherwise. The branch rewrites a nonzero flag to
    * 1, which leaves the value unchanged.
    */
   public int hashCode() {
      int flag = this.isDateSelected ? 1 : 0;
      int result = flag;
      if (flag != 0) {
         result = 1;
      }

      return result;
   }

   public String toString() {
      return "ActionMinoVioConfirm(isDateSelected=" + this.isDateSelected + ")";
   }
}
