/*
 * Static helpers that write a view model and a date formatter straight into a TripDaysFragment's
 * fields; each only assigns, so a repeat call replaces the earlier value.
 */
package app.injection2;

import app.trips.search.TripDaysViewModel;

import biometric.DateFormatter;

public abstract class ComponentFieldSetter {
    public static void setViewModel(TripDaysFragment receiver, TripDaysViewModel tripDaysViewModel) {
        receiver.viewModel = tripDaysViewModel;
    }

    public static void setDateTimeFormatter(TripDaysFragment receiver, DateFormatter dateFormatter) {
        receiver.dateTimeFormatter = dateFormatter;
    }
}
