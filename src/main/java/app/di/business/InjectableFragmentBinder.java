/*
 * Static helpers that each store one supplied dependency (a labels mapper, a price formatter or a
 * date formatter) into a matching field of a business landing fragment, one field per method.
 */
package app.di.business;

import biometric.DateFormatter;
import app.pricing.PriceFormatter;
import travel.labels.BookingStatusLabels;

public abstract class InjectableFragmentBinder {

    public static void bindRouter(BusinessLandingFragment fragment, BookingStatusLabels bookingStatusLabelsDataMapper) {

        fragment.bookingStatusMapper = bookingStatusLabelsDataMapper;
    }

    public static void 	bindTracker(BusinessLandingFragment fragment, PriceFormatter priceFormatter) {

        fragment.featureFlags = priceFormatter;

    }

    public static void 	bindSession(BusinessLandingFragment fragment, DateFormatter dateFormatter) {

        fragment.dateTimeFormatter = dateFormatter;
    }
}
