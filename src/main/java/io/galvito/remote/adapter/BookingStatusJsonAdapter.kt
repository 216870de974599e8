/*
 * Maps the lowercase JSON booking status strings to BookingStatus values when reading.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.BookingStatus.BOOKED
import io.galvito.remote.api.models.BookingStatus.CANCELLED
import io.galvito.remote.api.models.BookingStatus.CHECKED_IN
import io.galvito.remote.api.models.BookingStatus.COMPLETED
import io.galvito.remote.api.models.BookingStatus.MISSED

class BookingStatusJsonAdapter {

    @ToJson
    fun toJson(bookingStatus: BookingStatus): String {
        throw UnsupportedOperationException()
    }

    /**
     * Matching is exact and case-sensitive: "checked_in" gives CHECKED_IN, but "Booked" or any
     * unlisted value throws IllegalStateException, which propagates out of the Moshi read.
     */
    @FromJson
    fun fromJson(str: String): BookingStatus =
            when (str) {
                "missed" -> MISSED
                "booked" -> BOOKED
                "completed" -> COMPLETED
                "cancelled" -> CANCELLED
                "checked_in" -> CHECKED_IN
                else -> throw IllegalStateException("Can't handle this type: $str")
            }

}
