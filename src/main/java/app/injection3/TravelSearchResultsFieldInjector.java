/*
 * Static setters, each of which writes only its argument into one TravelSearchResultsActivity
 * field. injectDateFilter sets currencyFormatter, injectSortOrder sets dateTimeFormatter,
 * injectLocationFilter sets qualityTagUiMapper, and injectFareFilter sets viewModel.
 */
package app.injection3;

import app.pricing.PriceFormatter;
import app.travel.search.TravelSearchTripsProcessor;
import biometric.DateFormatter;
import io.galvito.customer.features.booking.search.travel.TravelSearchResultsActivity;
import travel.labels.VehicleTypeLabels;

public abstract class TravelSearchResultsFieldInjector {
    public static void injectDateFilter(TravelSearchResultsActivity target,
            PriceFormatter currencyFormatter) {
        target.currencyFormatter = currencyFormatter;
    }

    public static void injectSortOrder(TravelSearchResultsActivity target,
            DateFormatter dateTimeFormatter) {
        target.dateTimeFormatter = dateTimeFormatter;
    }

    public static void injectLocationFilter(TravelSearchResultsActivity target,
            VehicleTypeLabels qualityTagUiMapper) {
        target.qualityTagUiMapper = qualityTagUiMapper;
    }

    public static void injectFareFilter(TravelSearchResultsActivity target,
            TravelSearchTripsProcessor viewModel4) {
        target.viewModel = viewModel4;
    }
}
