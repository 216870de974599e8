/*
 * Provides one shared status event named "status_bus_location_unavailable_banner". It is created
 * once at class load, and the private constructor stops other instances being made.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BusLocationUnavailableBannerStatus extends NamedItem {

    public static final BusLocationUnavailableBannerStatus INSTANCE;

    static {
        BusLocationUnavailableBannerStatus unavailableBannerStatus = new BusLocationUnavailableBannerStatus();
        INSTANCE = unavailableBannerStatus;
    }

    private BusLocationUnavailableBannerStatus() {
        super("status_bus_location_unavailable_banner");
    }
}
