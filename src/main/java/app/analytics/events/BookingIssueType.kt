/*
 * Booking issue kinds; serialize lowercases with the English locale, so MISSED_BOOKING becomes
 * missed_booking.
 */
package app.analytics.events

import java.util.Locale

enum class BookingIssueType {
    CANCELLATION_SHEET, BROKEN_PROMISE, MODIFY, MISSED_BOOKING;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
