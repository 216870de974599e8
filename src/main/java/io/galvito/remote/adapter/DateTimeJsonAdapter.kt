/*
 * Moshi calls fromJson for each JSON string read as a DateTimeRemote and toJson for each one
 * written. A time read as 10:00+02:00 is written back as 08:00 in UTC, the same instant.
 */
package io.galvito.remote.adapter

import android.content.Context
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.DateTimeRemote
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Reads the server's ISO-8601 date-times: rawDate keeps the offset the server sent, localDate is
 * the same instant in the device's time zone. Writes rawDate back in [DateTimeRemote.ISO_FORMAT],
 * in UTC.
 */
class DateTimeJsonAdapter(@Suppress("UNUSED_PARAMETER") context: Context) {

    /**
     * Taken once when the adapter is built and used for every localDate it makes.
     */
    private val deviceZone: DateTimeZone = DateTimeZone.getDefault()

    @FromJson
    fun fromJson(value: String): DateTimeRemote {
        val raw = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(value)
        return DateTimeRemote(localDate = raw.withZone(deviceZone), rawDate = raw)
    }

    @ToJson
    fun toJson(value: DateTimeRemote): String =
        DateTimeFormat.forPattern(DateTimeRemote.ISO_FORMAT + "'").print(value.rawDate.withZone(DateTimeZone.UTC))
}
