/*
 * Provides one shared status event named "status_home_travel_suggestions_loaded". It is created
 * once at class load, and the private constructor stops other instances being made.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class HomeTravelSuggestionsLoadedStatus extends NamedItem {

    public static final HomeTravelSuggestionsLoadedStatus INSTANCE;

    static {
        HomeTravelSuggestionsLoadedStatus homeTravelSuggestionsLoadedStatus = new HomeTravelSuggestionsLoadedStatus();
        INSTANCE = homeTravelSuggestionsLoadedStatus;
    }

    private HomeTravelSuggestionsLoadedStatus() {
        super("status_home_travel_suggestions_loaded");
    }
}
