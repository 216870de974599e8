/*
 * Declares one injection call that takes a SearchResultsActivity.
 */
package app.injection2;

import io.galvito.customer.features.booking.search.SearchResultsActivity;

public interface SearchResultsInjector {
    void inject(SearchResultsActivity searchResultsActivity);
}
