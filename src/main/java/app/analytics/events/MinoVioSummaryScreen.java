/*
 * Holds one shared screen event named "screen_private_bus_summary", created once at class load;
 * the private constructor blocks other copies.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioSummaryScreen extends NamedItem {

    public static final MinoVioSummaryScreen INSTANCE;

    static {
        MinoVioSummaryScreen minoVioSummaryScreen = new MinoVioSummaryScreen();
        INSTANCE = minoVioSummaryScreen;
    }

    private MinoVioSummaryScreen() {
        super("screen_private_bus_summary");
    }
}
