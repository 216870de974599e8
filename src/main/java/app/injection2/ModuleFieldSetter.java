/*
 * Static helper writing a date formatter straight into a TimePickerBottomSheet's field.
 */
package app.injection2;

import biometric.DateFormatter;

public abstract class ModuleFieldSetter {
    public static void setDateTimeFormatter(TimePickerBottomSheet receiver, DateFormatter dateFormatter) {
        receiver.dateTimeFormatter = dateFormatter;
    }
}
