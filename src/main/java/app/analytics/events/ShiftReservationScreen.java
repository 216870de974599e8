/*
 * Singleton NamedItem for the shift reservation screen, created once and shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ShiftReservationScreen extends NamedItem {

   public static final ShiftReservationScreen INSTANCE = new ShiftReservationScreen();

   private ShiftReservationScreen() {
      super("screen_shift_reservation");
   }
}
