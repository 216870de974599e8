/*
 * Static helpers that each assign one injected dependency to a field of a
 * BookAlternateTripsActivity, replacing any earlier value without checks. The activity lives in
 * another package, so every field written here must be public.
 */
package app.booking.alternatetrip;

import app.pricing.PriceFormatter;
import app.booking.alternatetrips.AlternateTripsViewModel;
import biometric.DateFormatter;
import travel.labels.ServiceTypeLabelProvider;
import travel.labels.VehicleTypeLabels;
import ui.booking.TripReminderScheduler;

import io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity;

// Field setters used by the members injector of BookAlternateTripsActivity.
public abstract class AlternateTripsBinder {
    /**
     * Stores the PriceFormatter in currencyFormatter, the field this method name maps to.
     */
    public static void setBookingPresenter(BookAlternateTripsActivity instance, PriceFormatter priceFormatter) {
        instance.currencyFormatter = priceFormatter;
    }

    public static void setAnalyticsTracker(BookAlternateTripsActivity instance, DateFormatter dateFormatter) {
        instance.dateTimeFormatter = dateFormatter;
    }

    public static void setNavigator(BookAlternateTripsActivity instance, VehicleTypeLabels vehicleTypeLabels) {
        instance.qualityTagUiMapper = vehicleTypeLabels;
    }

    /**
     * Stores the ServiceTypeLabelProvider in serviceCategoryTypeUiEnumMapper.
     */
    public static void setRouter(BookAlternateTripsActivity instance, ServiceTypeLabelProvider serviceTypeLabelProvider) {
        instance.serviceCategoryTypeUiEnumMapper = serviceTypeLabelProvider;
    }

    public static void setResourceProvider(BookAlternateTripsActivity instance, TripReminderScheduler timelyTripReminderManager) {
        instance.timelyTripReminderManager = timelyTripReminderManager;
    }

    /**
     * Stores the view model in viewModel; a later call replaces it.
     */
    public static void setConfig(BookAlternateTripsActivity instance, AlternateTripsViewModel alternateTripsViewModel) {
        instance.viewModel = alternateTripsViewModel;
    }
}
