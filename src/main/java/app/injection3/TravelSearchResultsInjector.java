/*
 * Injection entry point a component implements to fill the fields of a
 * TravelSearchResultsActivity.
 */
package app.injection3;

import io.galvito.customer.features.booking.search.travel.TravelSearchResultsActivity;

public interface TravelSearchResultsInjector {
    void injectTravelSearchResults(TravelSearchResultsActivity target);
}
