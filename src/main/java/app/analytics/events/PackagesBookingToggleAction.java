/*
 * Event named "action_packages_booking_toggle" that carries the toggle's boolean status. Equality,
 * hashing and text depend only on that flag.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PackagesBookingToggleAction
   extends NamedItem {
   private final boolean status;

   public PackagesBookingToggleAction(boolean status) {
      super("action_packages_booking_toggle");
      this.status = status;
   }

   public final boolean getStatus() {
      return this.status;
   }

   /**
    * Two instances are equal exactly when their status values match, whether or not they are the
    * same object.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PackagesBookingToggleAction)) {
         return false;
      } else {
         PackagesBookingToggleAction other = (PackagesBookingToggleAction)o;
         return this.status == other.status;
      }
   }

   /**
    * A status of true hashes to 1 and false to 0. The branch rewrites a nonzero flag to 1, which
    * it already is.
    */
   public int hashCode() {
      int flag = this.status ? 1 : 0;
      int result = flag;
      if (flag != 0) {
         result = 1;
      }

      return result;
   }

   public String toString() {
      return "ActionPackagesBookingToggle(status=" + this.status + ")";
   }
}
