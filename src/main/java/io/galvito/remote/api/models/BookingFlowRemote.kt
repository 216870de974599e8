/*
 * Maps booking flow names in server JSON to enum constants through Moshi's @Json names.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

/**
 * Constant names need not match the wire value, as CANCELLATION_SHEET is read from "cancellation".
 */
enum class BookingFlowRemote {

        /**
         * Cancellation request
         */
        @Json(name = "cancellation")
        CANCELLATION_SHEET,

        /**
         * Broken promise
         */
        @Json(name = "broken_promise")
        BROKEN_PROMISE,

        /**
         * Modify booking request
         */
        @Json(name = "modify")
        MODIFY,

        /**
         * Missed booking
         */
        @Json(name = "missed_booking")
        MISSED_BOOKING,

}
