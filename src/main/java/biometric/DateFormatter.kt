/*
 * Turns Joda DateTime values and DateTimeUiModel wrappers into display strings. The model variants
 * unwrap localDate and delegate to the DateTime variants. Hour and time output goes through
 * formatTimeForLocale, which picks a 12- or 24-hour pattern from isTwelveHourClock. The label
 * methods swap in localized "today" and "tomorrow" text before falling back to a formatted date.
 */
package biometric

import android.content.Context
import app.resources.Strings
import app.ui.model.DateTimeUiModel
import app.usecases.CityQueryUseCase
import org.joda.time.DateTime
import org.joda.time.Interval

class DateFormatter(
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val context: Context
) {

    companion object {
        private const val DAY_MONTH_OF_PATTERN = "dd MMM"
        private const val TWELVE_HOUR_TIME_PATTERN = "hh:mm a"
        private const val TWELVE_H_OUR_HOUR_PATTERN = "h a"
        private const val TWENTY_FOUR_HOUR_TIME_PATTERN = "HH:mm"
        private const val TWENTY_FOUR_HOUR_HOUR_PATTERN = "H"

        private const val WEEKDAY_DATE_PATTERN = "E, d MMM"

        private const val WEEKDAY_DAY_MONTH_PATTERN = "E MMM dd"

        private const val ISO_FORMATTER = "yyyy-MM-dd'T'HH:mm:ss'Z"
    }

    /**
     * Example for 14:05: the 12-hour branch gives "02:05 pm" with the markers lowercased. The
     * 24-hour branch gives "14:05" followed by a space and the localized suffix.
     */
    private fun formatTimeForLocale(
        time: DateTime,
        twelveHourPattern: String,
        twentyFourHourPattern: String
    ): String {
        val timeSuffix = context.getString(Strings.time_format_suffix)
        return if (isTwelveHourClock) {
            // 12-hour times use lower-case am/pm markers
            time
                .toString(twelveHourPattern)
                .replace("AM", "am")
                .replace("PM", "pm")
        } else {
            time.toString(twentyFourHourPattern) + " " + timeSuffix
        }

    }

    fun formatWeekdayDate(dateTime: DateTimeUiModel): String =
        dateTime.localDate.toString(WEEKDAY_DATE_PATTERN)

    fun formatWeekdayMonthDay(dateTime: DateTime): String =
        dateTime.toString(WEEKDAY_DAY_MONTH_PATTERN)

    fun formatDayMonthOf(dateModel: DateTimeUiModel): String =
        formatDayMonth(dateModel.localDate)

    fun formatDayMonth(dateTime: DateTime): String = dateTime.toString(DAY_MONTH_OF_PATTERN)

    fun formatHourOf(dateModel: DateTimeUiModel): String = formatHour(dateModel.localDate)

    fun formatHour(dateTime: DateTime): String =
        formatTimeForLocale(dateTime, TWELVE_H_OUR_HOUR_PATTERN, TWENTY_FOUR_HOUR_HOUR_PATTERN)

    fun formatTimeOf(dateModel: DateTimeUiModel): String {
        return formatTime(dateModel.localDate)
    }

    fun formatTime(dateTime: DateTime): String =
        formatTimeForLocale(dateTime, TWELVE_HOUR_TIME_PATTERN, TWENTY_FOUR_HOUR_TIME_PATTERN)

    fun formatIsoDateOf(dateModel: DateTimeUiModel): String =
        formatIsoDate(dateModel.localDate)

    fun formatIsoDate(dateTime: DateTime): String =
        dateTime.toString(ISO_FORMATTER)

    /**
     * Example: a model for tomorrow at 09:30 with a 12-hour clock yields the tomorrow string
     * followed by "09:30 am". Dates other than today or tomorrow use the "dd MMM" form, such as
     * "03 Mar".
     */
    fun formatDateTimeLabel(dateModel: DateTimeUiModel): String {
        val date = if (dateModel.isToday()) {
            context.getString(Strings.global_today)
        } else if (dateModel.isTomorrow()) {
            context.getString(Strings.global_tomorrow)
        } else {
            formatDayMonthOf(dateModel)
        }
        return "$date ${formatTimeOf(dateModel)}"
    }

    /**
     * Unlike formatDateTimeLabel, the fallback here uses the weekday pattern, such as "Tue Mar
     * 03", and appends no time.
     */
    fun formatDateLabel(dateModel: DateTimeUiModel): String {
        return if (dateModel.isToday()) {
            context.getString(Strings.global_today)
        } else if (dateModel.isTomorrow()) {
            context.getString(Strings.global_tomorrow)
        } else {
            formatWeekdayMonthDay(dateModel.localDate)
        }
    }

    /**
     * Uses the hour-only patterns. For example, 9:00 to 17:00 gives "9 am - 5 pm" on a 12-hour
     * clock, or "9 <suffix> - 17 <suffix>" on a 24-hour clock.
     */
    fun formatTimeRange(interval: Interval): String {
        return formatHour(interval.start) + " - " + formatHour(interval.end)
    }


    fun formatYearMonthDay(dateTime: DateTimeUiModel): String {
        return dateTime.localDate.toString("yyyy-MM-dd")

    }

    /**
     * This is read again on every call from the use case's isCityAvailable, so the clock style
     * follows that query rather than device settings.
     */
    val isTwelveHourClock: Boolean
        get() = getCityConfigurationsCacheUseCase.isCityAvailable()

}
