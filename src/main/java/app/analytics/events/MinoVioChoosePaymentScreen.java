/*
 * Provides one shared screen event named "screen_private_bus_choose_payment". It is created at
 * class load, and the private constructor keeps it the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class MinoVioChoosePaymentScreen extends NamedItem {

    public static final MinoVioChoosePaymentScreen INSTANCE;

    static {
        MinoVioChoosePaymentScreen minoVioChoosePaymentScreen = new MinoVioChoosePaymentScreen();
        INSTANCE = minoVioChoosePaymentScreen;
    }

    private MinoVioChoosePaymentScreen() {
        super("screen_private_bus_choose_payment");
    }
}
