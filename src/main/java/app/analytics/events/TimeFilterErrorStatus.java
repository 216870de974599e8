/*
 * Singleton status event named "status_time_filter_error", shared through INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class TimeFilterErrorStatus extends NamedItem {
   public static final TimeFilterErrorStatus INSTANCE = new TimeFilterErrorStatus();

   private TimeFilterErrorStatus() {
      super("status_time_filter_error");
   }
}
