/*
 * Singleton event named "action_choose_dropoff_station". The private constructor keeps INSTANCE
 * the sole instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ChooseDropoffStationAction extends NamedItem {
   public static final ChooseDropoffStationAction INSTANCE = new ChooseDropoffStationAction();

   private ChooseDropoffStationAction() {
      super("action_choose_dropoff_station");
   }
}
