package app.booking.alternatetrip;

import biometric.DateFormatter;

// Field setter used by the members injector of AlternateTripDaysFragment.
public abstract class ComponentBinder {
    /**
     * Despite its name, this only assigns the dateFormatter field.
     */
    public static void setAnalyticsTracker(AlternateTripDaysFragment instance, DateFormatter dateFormatter) {
        instance.dateTimeFormatter = dateFormatter;
    }
}
