/*
 * Status event named "status_aggregator_booking_configurations_loaded" that records whether seat
 * selection is supported. The equals and hashCode methods use only that flag.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BookingConfigurationsLoadedStatus extends NamedItem {
   private final boolean isSeatsSelectionSupported;

   public BookingConfigurationsLoadedStatus(boolean isSeatsSelectionSupported) {
      super("status_aggregator_booking_configurations_loaded");
      this.isSeatsSelectionSupported = isSeatsSelectionSupported;
   }

   public final boolean getIsSeatsSelectionSupported() {
      return this.isSeatsSelectionSupported;
   }

   /**
    * Two instances with the same flag are equal, whether or not they are the same object.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BookingConfigurationsLoadedStatus)) {
         return false;
      } else {
         BookingConfigurationsLoadedStatus other = (BookingConfigurationsLoadedStatus)o;
         return this.isSeatsSelectionSupported == other.isSeatsSelectionSupported;
      }
   }

   /**
    * True maps to 1 and false to 0, so only two hash values exist. The branch rewrites a nonzero
    * flag to 1, which it already is.
    */
   public int hashCode() {
      int flag = this.isSeatsSelectionSupported ? 1 : 0;
      int result = flag;
      if (flag != 0) {
         result = 1;
      }

      return result;
   }

   public String toString() {
      return "StatusBookingConfigurationsSuccess(isSeatsSelectionSupported=" + this.isSeatsSelectionSupported + ")";
   }
}
