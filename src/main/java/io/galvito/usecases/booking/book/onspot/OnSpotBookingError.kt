/*
 * Lists on-spot booking failures: three fixed conditions, each exposed as one shared instance,
 * plus an API error carrying a title and message.
 */
package io.galvito.usecases.booking.book.onspot

import io.galvito.remote.api.errors.ResponseError

sealed class OnSpotBookingError : RuntimeException() {
    /**
     * The private constructor leaves only the shared instance, so its stack trace is captured
     * once, when the instance is created.
     */
    class NoTripFoundException private constructor() : OnSpotBookingError() {
        companion object {
            @JvmField
            val instance = NoTripFoundException()
        }
    }

    class NoAvailableStationsException private constructor() : OnSpotBookingError() {
        companion object {
            @JvmField
            val instance = NoAvailableStationsException()
        }
    }

    /**
     * Extends ApiErrorException rather than OnSpotBookingError, so a when over this sealed class
     * does not cover it.
     */
    data class ApiException(override val title: String, override val message: String) : ResponseError.ApiErrorException(title, message)

    class FullyBookedTripException private constructor(): OnSpotBookingError() {
        companion object {
            @JvmField
            val instance = FullyBookedTripException()
        }
    }
}
