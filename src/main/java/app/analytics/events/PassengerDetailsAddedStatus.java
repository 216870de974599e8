/*
 * NamedItem for the passenger-details-added status that carries a passenger count, and that count
 * alone decides equality, hash and string form.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PassengerDetailsAddedStatus extends NamedItem {

   private final int numberOfPassengers;

   public PassengerDetailsAddedStatus(int numberOfPassengers) {
      super("status_passenger_details_added_successfully");
      this.numberOfPassengers = numberOfPassengers;
   }

   public final int getNumberOfPassengers() {
      return numberOfPassengers;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PassengerDetailsAddedStatus)) {
         return false;
      } else {
         PassengerDetailsAddedStatus that = (PassengerDetailsAddedStatus)other;
         // The name is the same literal for every instance, so comparing counts is enough: a count
         // of 3 equals another count of 3 regardless of identity.
         return this.numberOfPassengers == that.numberOfPassengers;
      }
   }

   @Override
   public int hashCode() {
      // Returning the count keeps the hashes of equal objects equal; for example, 3 hashes to 3.
      return this.numberOfPassengers;
   }

   @Override
   public String toString() {
      return "StatusPassengerDetailsAddedSuccessfullyEvent(numberOfPassengers=" + this.numberOfPassengers + ")";
   }

}
