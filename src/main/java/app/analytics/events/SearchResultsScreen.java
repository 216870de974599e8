/*
 * Holds one shared screen event whose name is "screen_results_open", not the class name; the
 * private constructor prevents other copies.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SearchResultsScreen extends NamedItem {

    public static final SearchResultsScreen INSTANCE;

    static {
        SearchResultsScreen searchResultsScreen = new SearchResultsScreen();
        INSTANCE = searchResultsScreen;
    }

    private SearchResultsScreen() {
        super("screen_results_open");
    }
}
