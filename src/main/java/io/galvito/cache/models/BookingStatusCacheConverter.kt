/*
 * Stores a booking status as its enum name for Room and reads it back case-insensitively.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter

class BookingStatusCacheConverter {

    @TypeConverter
    fun fromJson(bookingStatusCache: BookingInfoCache.BookingStatusCache): String {
        return bookingStatusCache.name
    }

    @TypeConverter
    fun toJson(bookingStatus: String): BookingInfoCache.BookingStatusCache {
        // Lowercasing lets names written by fromJson, such as CHECKED_IN becoming "checked_in",
        // match these keys; any other text, including a blank column, throws IllegalStateException
        // instead of falling back.
        return when (bookingStatus.lowercase()) {
            "booked" -> BookingInfoCache.BookingStatusCache.BOOKED
            "cancelled" -> BookingInfoCache.BookingStatusCache.CANCELLED
            "checked_in" -> BookingInfoCache.BookingStatusCache.CHECKED_IN
            "missed" -> BookingInfoCache.BookingStatusCache.MISSED
            "completed" -> BookingInfoCache.BookingStatusCache.COMPLETED

            else -> throw IllegalStateException("Can't handle this type: $bookingStatus")
        }
    }
}
