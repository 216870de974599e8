/*
 * One shared NamedItem with a fixed event name; the private constructor makes INSTANCE the only
 * instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddPassengerDetailsTriggerAction extends NamedItem {

   public static final AddPassengerDetailsTriggerAction INSTANCE = new AddPassengerDetailsTriggerAction();

   private AddPassengerDetailsTriggerAction() {
      super("action_click_add_passenger_detailsTrigger");
   }
}
