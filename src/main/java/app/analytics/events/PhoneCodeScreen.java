/*
 * Holds one shared screen event named "screen_phone_code", built at class load; the private
 * constructor prevents other copies.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PhoneCodeScreen extends NamedItem {

    public static final PhoneCodeScreen INSTANCE;

    static {
        PhoneCodeScreen phoneCodeScreen = new PhoneCodeScreen();
        INSTANCE = phoneCodeScreen;
    }

    private PhoneCodeScreen() {
        super("screen_phone_code");
    }
}
