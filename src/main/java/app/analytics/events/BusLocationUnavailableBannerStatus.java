package app.analytics.events;

import app.analytics.NamedItem;

public final class BusLocationUnavailableBannerStatus extends NamedItem {

    public static final BusLocationUnavailableBannerStatus INSTANCE;

    static {
        BusLocationUnavailableBannerStatus unavailableBannerStatus = new BusLocationUnavailableBannerStatus();
        INSTANCE = unavailableBannerStatus;
    }

    private BusLocationUnavailableBannerStatus() {
        // The event name begins with a space, so it differs from
        // "status_bus_location_unavailable_banner" without one.
        super(" status_bus_location_unavailable_banner");
    }
}
