/*
 * Static helpers that each put one dependency into a field of a
 * BookAlternateTripConfirmationSheet, a class in the same package, so its fields need at least
 * package access. Nothing is validated, and a null argument is stored as it is.
 */
package app.booking.alternatetrip;

import app.pricing.PriceFormatter;
import biometric.DateFormatter;
import travel.labels.ServiceTypeLabelProvider;
import travel.labels.VehicleTypeLabels;

// Field setters used by the members injector of BookAlternateTripConfirmationSheet.
public abstract class FragmentDependencyBinder {
    /**
     * Stores the PriceFormatter in currencyFormatter, replacing any earlier value.
     */
    public static void setBookingPresenter(BookAlternateTripConfirmationSheet instance, PriceFormatter priceFormatter) {
        instance.currencyFormatter = priceFormatter;
    }

    public static void setAnalyticsTracker(BookAlternateTripConfirmationSheet instance, DateFormatter dateFormatter) {
        instance.dateTimeFormatter = dateFormatter;
    }

    public static void setNavigator(BookAlternateTripConfirmationSheet instance, VehicleTypeLabels vehicleTypeLabels) {
        instance.qualityTagUiMapper = vehicleTypeLabels;
    }

    public static void setRouter(BookAlternateTripConfirmationSheet instance, ServiceTypeLabelProvider serviceTypeLabelProvider) {
        instance.serviceCategoryTypeUiEnumMapper = serviceTypeLabelProvider;
    }
}
