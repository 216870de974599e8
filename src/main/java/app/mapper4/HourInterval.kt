/*
 * Adds an hour-window helper to the UI date-time model, built with Joda-Time.
 */
package app.mapper4

import app.ui.model.DateTimeUiModel
import org.joda.time.Interval

/**
 * The whole clock hour this time falls in, e.g. 14:35 -> [14:00, 15:00).
 */
fun DateTimeUiModel.getHourInterval(): Interval {
    val start = localDate.hourOfDay().roundFloorCopy()
    // Joda intervals exclude their end, so 15:00 falls in the next hour.
    return Interval(start, start.plusHours(1))
}
