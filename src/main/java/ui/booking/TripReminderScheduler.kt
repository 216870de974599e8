/*
 * Schedules, cancels and reschedules one AlarmManager reminder per booking, each firing a
 * broadcast that carries the booking id. Shared preferences hold the set of booking ids with
 * reminders and, for each booking, a start time stored under "WTS_" plus the id. Scheduling writes
 * both entries and cancelling removes both. Rescheduling must read the stored time before it
 * cancels, since cancelling deletes that time. Alarms are keyed by the booking id's hash code,
 * used as the PendingIntent request code.
 */
package ui.booking

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.navigation.SharedPrefWrapper
import io.galvito.customer.features.booking.details.TimelyTripReminderBroadCastReceiver

class TripReminderScheduler(
    private val context: Context,
    private val sharedPrefWrapper: SharedPrefWrapper
) {

    private val alarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * One Intent object is reused, and its booking-id extra is overwritten on every schedule or
     * cancel call.
     */
    private val reminderIntent by lazy {
        Intent(context, TimelyTripReminderBroadCastReceiver::class.java).apply {
            action = ACTION_TIMELY_REMINDER
        }
    }

    /**
     * Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT makes an
     * existing matching PendingIntent take the new extras.
     */
    private val pendingIntentFlags by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
    }

    fun scheduleReminder(
        bookingId: String,
        tripStartTime: Long,
        previousStartTime: Long,
        createdAt: Long,
        reminderPercentage: Double
    ): Long {
        reminderIntent.putExtra(EXTRA_BOOKING_IT_FOR_REMINDER, bookingId)

        // The result is used as an absolute wall-clock time for RTC_WAKEUP.
        val reminderTime = remainingTime(
            tripStartTime = tripStartTime,
            previousStartTime = previousStartTime,
            createdAt = createdAt,
            percentage = reminderPercentage
        )
        // The same booking id always yields the same request code, so scheduling again replaces
        // the earlier alarm and cancelReminder can find it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            bookingId.hashCode(),
            reminderIntent,
            pendingIntentFlags
        )
        // From API 23, setAndAllowWhileIdle lets the alarm fire during Doze; older versions fall
        // back to set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                reminderTime,
                pendingIntent
            )
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent)
        }

        saveBookingId(bookingId)
        // The stored value is the previousStartTime argument, which rescheduleReminder later reads
        // back as the previous start.
        storeTime(bookingId, previousStartTime)

        return reminderTime
    }

    // Cancels every stored reminder; iterates over a copy because cancelling edits the stored set.
    fun restoreReminders() {
        val bookingIds = sharedPrefWrapper.getStringSet(KEY_TRIP_REMINDERS, mutableSetOf())
        if (!bookingIds.isNullOrEmpty()) {
            bookingIds.toSet().forEach { bookingId ->
                cancelReminder(bookingId)
            }
        }
    }

    fun rescheduleReminder(
        bookingId: String,
        newStartTime: Long,
        createdAt: Long,
        reminderPercentage: Double
    ): Long {
        // Read before cancelReminder, which deletes the stored time; a booking with no entry reads
        // as 0.
        val previousTime = getStoredTime(bookingId)
        cancelReminder(bookingId)
        val newReminderTime = scheduleReminder(
            bookingId = bookingId,
            tripStartTime = newStartTime,
            previousStartTime = previousTime,
            createdAt = createdAt,
            reminderPercentage = reminderPercentage
        )
        return newReminderTime
    }

    fun cancelReminder(bookingId: String) {
        reminderIntent.putExtra(EXTRA_BOOKING_IT_FOR_REMINDER, bookingId)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            bookingId.hashCode(),
            reminderIntent,
            pendingIntentFlags
        )
        // AlarmManager matches on the PendingIntent's request code and intent, not its extras.
        alarmManager.cancel(pendingIntent)
        removeBooking(bookingId)
    }

    /**
     * Interpolates from createdAt toward this booking's stored time. With nothing stored that time
     * is 0, so for any non-negative createdAt the result is createdAt.
     */
    fun calculateTriggerTime(
        bookingId: String,
        createdAt: Long,
        reminderPercentage: Double
    ): Long = interpolateTime(
        tripStartTime = getStoredTime(bookingId),
        previousStartTime = createdAt,
        percentage = reminderPercentage
    )

    private fun removeBooking(bookingId: String) {
        try {
            // The set is edited and then written back. Any failure along the way is rethrown as
            // UnsupportedOperationException.
            val bookingIds = sharedPrefWrapper.getStringSet(KEY_TRIP_REMINDERS, mutableSetOf())
            bookingIds?.remove(bookingId)
            sharedPrefWrapper.putStringSet(KEY_TRIP_REMINDERS, bookingIds)
            sharedPrefWrapper.remove("WTS_$bookingId")
        } catch (e: Exception) {
            throw UnsupportedOperationException()
        }
    }

    private fun getStoredTime(bookingId: String): Long {
        return sharedPrefWrapper.getLong("WTS_$bookingId", 0)
    }

    private fun storeTime(bookingId: String, startTime: Long) {
        sharedPrefWrapper.putLong("WTS_$bookingId", startTime)
    }

    private fun saveBookingId(bookingId: String) {
        val bookingIds = sharedPrefWrapper.getStringSet(KEY_TRIP_REMINDERS, mutableSetOf())
        bookingIds?.add(bookingId)
        sharedPrefWrapper.putStringSet(KEY_TRIP_REMINDERS, bookingIds)
    }

    companion object {
        private const val ACTION_TIMELY_REMINDER = "TIMELY_TRIP_REMINDER"
        const val EXTRA_BOOKING_IT_FOR_REMINDER = "INTENT_EXTRA_BOOKING_ID"
        private const val KEY_TRIP_REMINDERS = "KEY_TRIP_REMINDER"
    }
}
