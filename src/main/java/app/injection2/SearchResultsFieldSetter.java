/*
 * Static helpers that each store one dependency, a date formatter, a search view model, a price
 * formatter or one of two label mappers, directly into a SearchResultsActivity's fields. Each
 * setter is independent and only assigns, so call order does not matter and a repeat call replaces
 * the earlier value.
 */
package app.injection2;

import app.pricing.PriceFormatter;
import searchtrips.SearchTripsViewModel;
import biometric.DateFormatter;
import travel.labels.ServiceTypeLabelProvider;
import travel.labels.VehicleTypeLabels;

import io.galvito.customer.features.booking.search.SearchResultsActivity;

public abstract class SearchResultsFieldSetter {
    public static void setDateTimeFormatter(SearchResultsActivity receiver, DateFormatter dateFormatter) {
        receiver.dateTimeFormatter = dateFormatter;
    }

    public static void setViewModel(SearchResultsActivity receiver, SearchTripsViewModel searchViewModel) {
        receiver.viewModel = searchViewModel;
    }

    public static void setCurrencyFormatter(SearchResultsActivity receiver, PriceFormatter priceFormatter) {
        receiver.currencyFormatter = priceFormatter;
    }

    /**
     * Stores the service-type label provider in the field the activity names
     * serviceCategoryTypeUiEnumMapper.
     */
    public static void setServiceCategoryTypeUiEnumMapper(SearchResultsActivity receiver, ServiceTypeLabelProvider serviceTypeLabelProvider) {
        receiver.serviceCategoryTypeUiEnumMapper = serviceTypeLabelProvider;
    }

    /**
     * Stores the vehicle-type labels in the field the activity names qualityTagUiMapper.
     */
    public static void setQualityTagUiMapper(SearchResultsActivity receiver, VehicleTypeLabels vehicleTypeLabels) {
        receiver.qualityTagUiMapper = vehicleTypeLabels;
    }
}
