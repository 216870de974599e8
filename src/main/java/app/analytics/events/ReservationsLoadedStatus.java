/*
 * NamedItem for the reservations-loaded status that holds a reservation count, the only field used
 * by equality, hashing and the string form.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReservationsLoadedStatus extends NamedItem {

   private final int numberOfReservations;

   public ReservationsLoadedStatus(int numberOfReservations) {
      super("status_reservations_loaded_successfully");
      this.numberOfReservations = numberOfReservations;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReservationsLoadedStatus)) {
         return false;
      } else {
         ReservationsLoadedStatus that = (ReservationsLoadedStatus)other;
         // Names need no comparison because the constructor always passes the same literal.
         return this.numberOfReservations == that.numberOfReservations;
      }
   }

   @Override
   public int hashCode() {
      // Equal counts give equal hashes; 7 reservations hash to 7.
      return this.numberOfReservations;
   }

   @Override
   public String toString() {
      return "StatusReservationsLoadedSuccessfully(numberOfReservations=" + this.numberOfReservations + ")";
   }
}
