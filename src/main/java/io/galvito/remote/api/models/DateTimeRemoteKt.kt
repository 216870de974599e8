/*
 * Formats rawDate in UTC with ISO_FORMAT; localDate is never read.
 */
@file:JvmName("DateTimeRemoteKt")

package io.galvito.remote.api.models

import org.joda.time.DateTimeZone

fun DateTimeRemote.toUTC(): String =
    rawDate.toDateTime(DateTimeZone.UTC).toString(DateTimeRemote.ISO_FORMAT)
