/*
 * Singleton NamedItem whose name is next_seen_bus_location, without an action prefix, shared as
 * INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class NextSeenBusLocation extends NamedItem {

   public static final NextSeenBusLocation INSTANCE = new NextSeenBusLocation();

   private NextSeenBusLocation() {
      super("next_seen_bus_location");
   }
}
