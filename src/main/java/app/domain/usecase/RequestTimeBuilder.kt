package app.domain.usecase

import app.model2.DateTimeItem
import app.model2.ScheduleViewMode

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Builder for creating request time objects based on schedule view mode.
 */
class RequestTimeBuilder {
    /**
     * With TIME mode, selectedTime must not be null, because the !! would throw a
     * NullPointerException.
     */
    fun buildRequestTime(
        selectedTime: DateTime?,
        selectedDay: Int,
        selectedHour: Int,
        viewMode: ScheduleViewMode,
        userTimeOffset: Long
    ): DateTimeItem {
        // LINE starts from the current time, TIME from the selected one
        val localTime = when (viewMode) {
            ScheduleViewMode.LINE -> DateTime.now().k(DateTimeZone.UTC).N(DateTime.now().J())
            ScheduleViewMode.TIME -> selectedTime!!
        }
        
        val localScheduleDateTime = localTime
            .S(selectedDay)
            .W(selectedHour)
        
        // Subtracts the user's offset in milliseconds. For example, an offset of 7_200_000 moves
        // the time two hours earlier.
        val utcTime = localScheduleDateTime
            .millis - userTimeOffset
        val adjustedTime = localScheduleDateTime.withMillis(utcTime)
        
        // Both the local schedule time and the offset-adjusted time are kept, so callers can pick
        // either one.
        return DateTimeItem(localScheduleDateTime, adjustedTime)
    }
}
