/*
 * Singleton event named "action_choose_pickup_station". The private constructor keeps INSTANCE the
 * sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ChoosePickupStationAction extends NamedItem {
   public static final ChoosePickupStationAction INSTANCE = new ChoosePickupStationAction();

   private ChoosePickupStationAction() {
      super("action_choose_pickup_station");
   }
}
