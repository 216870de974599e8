/*
 * Singleton NamedItem for the booking screen map click; it holds no state beyond the name passed
 * up.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickBookingScreenMapAction extends NamedItem {

   public static final ClickBookingScreenMapAction INSTANCE = new ClickBookingScreenMapAction();

   private ClickBookingScreenMapAction() {
      super("action_click_booking_screen_map");
   }
}
