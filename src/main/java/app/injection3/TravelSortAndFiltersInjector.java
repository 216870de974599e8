/*
 * Injection entry point a component implements for a TravelSortAndFiltersActivity.
 */
package app.injection3;

import io.galvito.customer.features.booking.search.travel.TravelSortAndFiltersActivity;

public interface TravelSortAndFiltersInjector {
    void injectSortAndFilters(TravelSortAndFiltersActivity target);
}
