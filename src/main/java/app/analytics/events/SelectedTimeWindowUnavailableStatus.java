/*
 * Status event named "status_selected_time_window_unavailable" that carries two flags. The equals,
 * hashCode and toString methods all use both.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectedTimeWindowUnavailableStatus
   extends NamedItem {
   private final boolean isDateAvailable;
   private final boolean isRequestTimeOptionDisplayed;

   /**
    * The request-time-option flag comes first and the date-available flag second, the reverse of
    * the field declarations. Both are booleans, so swapped call arguments compile and silently
    * change the meaning.
    */
   public SelectedTimeWindowUnavailableStatus(boolean isRequestTimeOptionDisplayed, boolean isDateAvailable) {
      super("status_selected_time_window_unavailable");
      this.isRequestTimeOptionDisplayed = isRequestTimeOptionDisplayed;
      this.isDateAvailable = isDateAvailable;
   }

   public final boolean getIsDateAvailable() {
      return this.isDateAvailable;
   }

   public final boolean getIsRequestTimeOptionDisplayed() {
      return this.isRequestTimeOptionDisplayed;
   }

   /**
    * Checks the request-time-option flag first and returns false on a mismatch; otherwise, the
    * result rests on isDateAvailable.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SelectedTimeWindowUnavailableStatus)) {
         return false;
      } else {
         SelectedTimeWindowUnavailableStatus other = (SelectedTimeWindowUnavailableStatus)o;
         if (this.isRequestTimeOptionDisplayed != other.isRequestTimeOptionDisplayed) {
            return false;
         } else {
            return this.isDateAvailable == other.isDateAvailable;
         }
      }
   }

   /**
    * Computes 31 times the first flag plus the second, each flag counted as 0 or 1. So (true,
    * false) gives 31, (true, true) gives 32, (false, true) gives 1 and (false, false) gives 0.
    */
   public int hashCode() {
      int flag = this.isRequestTimeOptionDisplayed ? 1 : 0;
      int last = 1;
      int result;
      if (flag != 0) {
         result = 1;
      } else {
         result = flag;
      }

      result *= 31;
      flag = this.isDateAvailable ? 1 : 0;
      // The variable last starts at 1 and drops to 0 only when isDateAvailable is false.
      if (flag == 0) {
         last = flag;
      }

      return result + last;
   }

   public String toString() {
      return "StatusSelectedTimeWindowUnavailable(isRequestTimeOptionDisplayed=" + this.isRequestTimeOptionDisplayed + ", isDateAvailable=" + this.isDateAvailable + ")";
   }
}
