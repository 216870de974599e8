/*
 * Holds one shared screen event named "screen_pickup_station", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PickupStationScreen extends NamedItem {

    public static final PickupStationScreen INSTANCE;

    static {
        PickupStationScreen pickupStationScreen = new PickupStationScreen();
        INSTANCE = pickupStationScreen;
    }

    private PickupStationScreen() {
        super("screen_pickup_station");
    }
}
