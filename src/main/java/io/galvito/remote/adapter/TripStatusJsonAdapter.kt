/*
 * Reads trip status strings for Moshi, mapping the five known lowercase values to TripStatus;
 * matching is exact and case-sensitive.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.TripStatus

class TripStatusJsonAdapter {

    @ToJson
    fun toJson(bookingStatus: TripStatus): String {
        throw UnsupportedOperationException()
    }

    /**
     * Any other string, such as "Started", throws IllegalStateException.
     */
    @FromJson
    fun fromJson(str: String) = when (str) {
        "started" -> TripStatus.STARTED
        "stopped" -> TripStatus.STOPPED
        "completed" -> TripStatus.COMPLETED
        "scheduled" -> TripStatus.SCHEDULED
        "cancelled" -> TripStatus.CANCELLED
        else -> throw IllegalStateException("Can't handle this type: $str")
    }
}
