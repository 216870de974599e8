/*
 * Holds one shared screen event named "screen_password", built at class load; the private
 * constructor blocks other copies.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class PasswordScreen extends NamedItem {

    public static final PasswordScreen INSTANCE;

    static {
        PasswordScreen passwordScreen = new PasswordScreen();
        INSTANCE = passwordScreen;
    }

    private PasswordScreen() {
        super("screen_password");
    }
}
