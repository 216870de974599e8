/*
 * Singleton NamedItem whose name puts map toggle before booking screen, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ToggleBookingMapAction extends NamedItem {

   public static final ToggleBookingMapAction INSTANCE = new ToggleBookingMapAction();

   private ToggleBookingMapAction() {
      super("action_map_toggle_booking_screen");
   }
}
