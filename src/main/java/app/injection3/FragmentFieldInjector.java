/*
 * Stores a supplied date formatter in the dateTimeFormatter field of a TravelFiltersFragment.
 */
package app.injection3;

import biometric.DateFormatter;

public abstract class FragmentFieldInjector {
    public static void injectFilterParams(TravelFiltersFragment target,
            DateFormatter dateTimeFormatter) {
        target.dateTimeFormatter = dateTimeFormatter;
    }
}
