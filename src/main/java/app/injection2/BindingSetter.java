/*
 * Static helper that assigns a date formatter directly to a TimeSelectorsFragment's field.
 */
package app.injection2;

import biometric.DateFormatter;

public abstract class BindingSetter {
    public static void setDateTimeFormatter(TimeSelectorsFragment receiver, DateFormatter dateFormatter) {
        receiver.dateTimeFormatter = dateFormatter;
    }
}
