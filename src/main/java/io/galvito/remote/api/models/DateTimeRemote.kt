/*
 * Pairs a local and a raw date-time; toString shows only the raw one.
 */
package io.galvito.remote.api.models

import org.joda.time.DateTime

data class DateTimeRemote(
    val localDate: DateTime,
    val rawDate: DateTime
) : RemoteModel {

    companion object {
        /**
         * toUTC uses this pattern to format raw dates.
         */
        const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z"
    }

    override fun toString(): String = rawDate.toString()
}
