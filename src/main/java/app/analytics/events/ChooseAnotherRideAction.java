/*
 * Singleton NamedItem named for the choose-another-ride action; the private constructor runs once,
 * creating INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ChooseAnotherRideAction extends NamedItem {

   public static final ChooseAnotherRideAction INSTANCE = new ChooseAnotherRideAction();

   private ChooseAnotherRideAction() {
      super("action_choose_another_ride");
   }
}
