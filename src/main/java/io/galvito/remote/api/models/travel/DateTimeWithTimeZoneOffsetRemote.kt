/*
 * Pairs an optional remote timestamp with an integer zone offset and rebases the timestamp onto
 * that offset.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class DateTimeWithTimeZoneOffsetRemote(
    @Json(name = "value") val value: DateTimeRemote?,
    @Json(name = "timezone_offset") val timeZoneOffset: Int
) : RemoteModel {
    fun toOffsetBasedDateTime(): DateTimeRemote {
        // A missing value or rawDate gives a result built from two current-time DateTimes.
        // Otherwise copy keeps the other fields, and the offset is read as milliseconds: 3600000
        // gives +01:00 with the same instant.
        return if (value == null || value.rawDate == null) {
            DateTimeRemote(DateTime.now(), DateTime.now())
        } else {
            value.copy(rawDate = value.rawDate.withZone(DateTimeZone.forOffsetMillis(timeZoneOffset)))
        }
    }
}
