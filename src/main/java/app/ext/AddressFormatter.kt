package app.ext

import android.content.Context
import app.resources.Strings
import app.ui.model.DateTimeUiModel
import biometric.DateFormatter
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.absoluteValue

/**
 * Calculates the difference in days between the current date and the date of this model,
 * checking up to 30 days.
 *
 * @return the difference in days between these dates, or 0 if none of them matched
 */
fun DateTimeUiModel.getDaysDifference(): Int {
    // If no offset in 0..30 matches, 0 is returned, the same value as a match at offset 0.
    var difference = 0

    (0..30).forEach {
        // Every offset is checked with no early exit, so when several match, the largest one wins.
        if (LocalDate.now().minusDays(it).compareTo(localDate.toLocalDate()) == 0) {
            difference = it
        }
    }
    return difference
}


/**
 * Returns the today, tomorrow or yesterday label for this date,
 * or the date text of the [DateTimeUiModel] otherwise.
 * */
fun DateTimeUiModel.getRelativeDay(context: Context): String {
    return getRelativeDayLabel(context, dateText)
}

fun DateTimeUiModel.getRelativeDayLabel(
    context: Context,
    formatter: String,
): String {
    var label = formatter
    label = if (isToday()) {
        context.getString(Strings.global_today)
    } else if (isTomorrow()) {
        context.getString(Strings.global_tomorrow)
    } else if (isYesterday()) {
        // This branch returns directly instead of assigning to label, but the resulting string is
        // the same.
        return context.getString(Strings.global_yesterday)
    } else {
        formatter
    }
    return label
}

/**
 * Returns the "at" label for today, tomorrow or yesterday,
 * or a label with the difference in days otherwise.
 * */
fun DateTimeUiModel.getRelativeDayTime(context: Context): String {
    return if (isToday()) {
        context.getString(Strings.global_today_at)
    } else if (isTomorrow()) {
        context.getString(Strings.global_tomorrow_at)
    } else if (isYesterday()) {
        return context.getString(Strings.global_yesterday_at)
    } else {
        // The day count is passed as text.
        context.getString(
            Strings.days_difference,
            Days.daysBetween(localDate.toLocalDate(), LocalDate.now()).days.absoluteValue.toString(),
        )
    }
}

fun DateTimeUiModel.getNowLabel(
    context: Context,
    formatter: String,
): String {
    var label = formatter
    label = if (isNow()) {
        context.getString(Strings.global_now)
    } else {
        formatter
    }
    return label
}

fun DateTimeUiModel.isYesterday(): Boolean =
    LocalDate.now().minusDays(1).compareTo(localDate.toLocalDate()) == 0

fun DateTimeUiModel.isTomorrow(): Boolean =
    LocalDate.now().plusDays(1).compareTo(localDate.toLocalDate()) == 0

/** The calendar date of the local date-time. */
fun DateTimeUiModel.toLocalDate(): LocalDate = localDate.toLocalDate()

fun DateTimeUiModel.formatDayAndTime(
    context: Context,
    dateOrDay: String = getRelativeDay(context),
    formatter: DateFormatter? = null,
): String {
    // Without a formatter, or when formatTimeOf gives null, the model's own timeText is used.
    val time = formatter?.formatTimeOf(this)
        ?: timeText

    return context.getString(
        Strings.day_and_time,
        dateOrDay,
        time,
    )
}

/**
 * The only difference from formatDayAndTime is the default day text, which uses the "at" labels or
 * a day count.
 */
fun DateTimeUiModel.formatDayAndTimeDisplay(
    context: Context,
    dateOrDay: String = getRelativeDayTime(context),
    formatter: DateFormatter? = null,
): String {
    val time = formatter?.formatTimeOf(this)
        ?: timeText

    return context.getString(
        Strings.day_and_time,
        dateOrDay,
        time,
    )
}
