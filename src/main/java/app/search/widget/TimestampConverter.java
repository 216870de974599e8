/*
 * Converts epoch milliseconds to a DateTimeUiModel through its companion factory, then truncates
 * that value to the hour.
 */
package app.search.widget;

import app.ui.model.DateTimeUiModel;

public final class TimestampConverter {
    public final DateTimeUiModel convertEpochMillis(long timeEpochMillis) {
        return DateTimeUiModel.Companion.fromMillis(timeEpochMillis).truncateToHour();
    }
}
