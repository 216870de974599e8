/*
 * Holds one shared screen event named "screen_dropoff_station", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DropoffStationScreen extends NamedItem {

    public static final DropoffStationScreen INSTANCE;

    static {
        DropoffStationScreen dropoffStationScreen = new DropoffStationScreen();
        INSTANCE = dropoffStationScreen;
    }

    private DropoffStationScreen() {
        super("screen_dropoff_station");
    }
}
