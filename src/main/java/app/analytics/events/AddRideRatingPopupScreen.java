/*
 * Supplies a single shared screen event named "screen_popup_add_ride_rating"; the static block
 * creates it at class load and the private constructor blocks further copies.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddRideRatingPopupScreen extends NamedItem {

    public static final AddRideRatingPopupScreen INSTANCE;

    static {
        AddRideRatingPopupScreen addRideRatingPopupScreen = new AddRideRatingPopupScreen();
        INSTANCE = addRideRatingPopupScreen;
    }

    private AddRideRatingPopupScreen() {
        super("screen_popup_add_ride_rating");
    }
}
