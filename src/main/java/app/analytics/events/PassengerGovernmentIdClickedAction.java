/*
 * Event named "action_open_id" that carries the index of the passenger whose ID was opened.
 * Equality, hash and text depend only on passengerIndex.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PassengerGovernmentIdClickedAction
   extends NamedItem {
   private final int passengerIndex;

   public PassengerGovernmentIdClickedAction(int passengerIndex) {
      super("action_open_id");
      this.passengerIndex = passengerIndex;
   }

   public final int getPassengerIndex() {
      return this.passengerIndex;
   }

   /**
    * Two instances are equal exactly when their indices match.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PassengerGovernmentIdClickedAction)) {
         return false;
      } else {
         PassengerGovernmentIdClickedAction other = (PassengerGovernmentIdClickedAction)o;
         return this.passengerIndex == other.passengerIndex;
      }
   }

   /**
    * The index is the hash, so passenger 2 hashes to 2. No range is checked, and a negative index
    * is stored and hashed as given.
    */
   public int hashCode() {
      return this.passengerIndex;
   }

   public String toString() {
      return "ActionPassengerGovernmentIdClicked(passengerIndex=" + this.passengerIndex + ")";
   }
}
