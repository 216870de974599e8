/*
 * Singleton NamedItem for the ride-not-started banner status; only the static INSTANCE is ever
 * constructed.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class RideNotStartedBannerStatus extends NamedItem {

   public static final RideNotStartedBannerStatus INSTANCE = new RideNotStartedBannerStatus();

   private RideNotStartedBannerStatus() {
      super("status_ride_not_started_banner");
   }
}
