/*
 * Provides one shared screen event named "screen_private_bus_uncovered_area". It is created at
 * class load, and the private constructor keeps it the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioUncoveredAreaScreen extends NamedItem {

    public static final MinoVioUncoveredAreaScreen INSTANCE;

    static {
        MinoVioUncoveredAreaScreen minoVioUncoveredAreaScreen = new MinoVioUncoveredAreaScreen();
        INSTANCE = minoVioUncoveredAreaScreen;
    }

    private MinoVioUncoveredAreaScreen() {
        super("screen_private_bus_uncovered_area");
    }
}
