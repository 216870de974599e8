/*
 * Wraps a date-time for display and carries it in two forms: localDate, from which every text
 * field is formatted once at construction, and rawDate, which the clock checks and millisFromNow
 * read. The factories build both from the same moment, and shiftDays and truncateToHour return
 * adjusted copies. Parcelling writes localDate, rawDate and formatter in that order, and the
 * creator reads them back in the same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class DateTimeUiModel(
    val localDate: DateTime,
    val rawDate: DateTime,
    private val formatter: String
) : Parcelable, UiModel {

    val formatted: String = localDate.toString(formatter)
    val isoDate: String = localDate.toString("yyyy-MM-dd")
    val dateText: String = localDate.toString("dd/MM/yyyy")
    /**
     * Twelve-hour clock with a leading zero, so 9:05 in the evening gives 09:05 PM, while
     * dayMonthTime uses h and gives 9:05 PM.
     */
    val timeText: String = localDate.toString("hh:mm a")
    val dayName: String = localDate.toString("EEE")
    val dayMonthName: String = localDate.toString("dd MMM")
    val monthDay: String = localDate.toString("MMM dd")
    val dayNumberLong: String = localDate.toString("EEEE d")
    val dayMonthDayName: String = localDate.toString("EEE dd/MM")
    val dayOfMonthName: String = localDate.toString("EEE d")
    val dayNameMonthName: String = localDate.toString("EEE dd MMM")
    val dateMonthNameYear: String = localDate.toString("dd MMM yyyy")
    val dayMonthTime: String = localDate.toString("dd MMM, h:mm a")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Moves localDate by the given days and resets it to midnight in its own zone, then sets
     * rawDate to that same instant in UTC. At UTC+02:00, shiftDays(1) from 15:30 gives 00:00 local
     * the next day, which rawDate shows as 22:00 UTC on the current day.
     */
    fun shiftDays(days: Int = 0): DateTimeUiModel {
        val newLocalDate = localDate.plusDays(days).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        return copy(localDate = newLocalDate, rawDate = newLocalDate.toDateTime(DateTimeZone.UTC))
    }

    fun nextDay() = shiftDays(1)

    /**
     * Reads rawDate's wall-clock fields as UTC time and subtracts the current UTC time, so the
     * result is positive for a future rawDate. For rawDate 10:00 UTC and now 09:30 UTC, the result
     * is 1,800,000.
     */
    fun millisFromNow(): Long {
        return rawDate.toLocalDateTime().toDateTime(DateTimeZone.UTC).millis -
                LocalDateTime.now(DateTimeZone.UTC).toDateTime(DateTimeZone.UTC).millis
    }

    fun isAfterTomorrow(): Boolean {
        // Compares localDate's calendar date in its own zone with tomorrow in the device zone, so
        // it is true only from the day after tomorrow on.
        return localDate.toLocalDate().compareTo(LocalDate.now().plusDays(1)) > 0
    }

    /**
     * Matches on date and hour only, reading rawDate's fields in its own zone, so 14:00 and 14:59
     * both count as now at 14:20 UTC.
     */
    fun isNow(): Boolean {
        val now = DateTime.now(DateTimeZone.UTC)
        return now.toString("dd/MM/yyyy") == rawDate.toString("dd/MM/yyyy")
                && now.hourOfDay == rawDate.hourOfDay
    }

    fun isToday(): Boolean {
        return LocalDate.now().compareTo(localDate.toLocalDate()) == 0
    }

    fun isTomorrow(): Boolean {
        return LocalDate.now().plusDays(1).compareTo(localDate.toLocalDate()) == 0
    }

    fun isYesterday(): Boolean {
        return LocalDate.now().minusDays(1).compareTo(localDate.toLocalDate()) == 0
    }

    /**
     * Compares the dd/MM/yyyy text of both localDates, so times are ignored.
     */
    fun isSameDateAs(date: DateTimeUiModel): Boolean {
        return dateText == date.dateText
    }

    fun truncateToHour(): DateTimeUiModel{
        return copy(
            // Disregard everything below hour level
            localDate = localDate.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0),
            rawDate = rawDate.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(localDate)
        parcel.writeSerializable(rawDate)
        parcel.writeString (formatter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeUiModel> = DateTimeUiModelCreator()

        fun now(): DateTimeUiModel {
            val rawDate = DateTime(DateTimeZone.UTC)
            return DateTimeUiModel(
                localDate = DateTime.now(),
                rawDate = rawDate,
                formatter = "dd/MM/yyyy"
            )
        }

        /**
         * Both fields describe the given instant: localDate in the device's default zone and
         * rawDate in UTC.
         */
        fun fromMillis(millis: Long): DateTimeUiModel {
            return DateTimeUiModel(
                localDate = DateTime(millis),
                rawDate = DateTime(millis, DateTimeZone.UTC),
                formatter = "dd/MM/yyyy"
            )
        }

        fun forZoneOffset(zoneOffset: Long): DateTimeUiModel {
            // The offset is in milliseconds, for example 7,200,000 gives a fixed UTC+02:00 zone
            // for localDate, while rawDate is the current time in UTC.
            return DateTimeUiModel(
                localDate = DateTime(DateTimeZone.forOffsetMillis(zoneOffset.toInt())),
                rawDate = DateTime(DateTimeZone.UTC),
                formatter = "dd/MM/yyyy"
            )
        }
    }

    class DateTimeUiModelCreator : Parcelable.Creator<DateTimeUiModel>{
        override fun createFromParcel(parcel: Parcel): DateTimeUiModel {
            // Reads the fields in the order writeToParcel writes them.
            return DateTimeUiModel(
                parcel.readSerializable() as DateTime,
                parcel.readSerializable() as DateTime,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DateTimeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
