/*
 * Singleton NamedItem for the missed reschedule action, created once as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MissedRescheduleAction extends NamedItem {

   public static final MissedRescheduleAction INSTANCE = new MissedRescheduleAction();

   private MissedRescheduleAction() {
      super("action_missed_reschedule");
   }
}
