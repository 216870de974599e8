/*
 * Models booking failures from the API as two closed cases, payment or generic, each passing
 * title, message, error code and external error codes to the base exception.
 */
package io.galvito.usecases.booking.book.exceptions

import io.galvito.remote.api.errors.ResponseError

sealed class TravelBookingError(
    override val title: String, override val message: String,
    override val errorCode: String,
    override val externalErrorCodes: List<String>
) : ResponseError.ApiErrorException(title, message, errorCode, externalErrorCodes) {

    /**
     * As a data class, two instances are equal only when all four fields match, including the
     * order of externalErrorCodes.
     */
    data class PaymentError(
        override val title: String, override val message: String,
        override val errorCode: String,
        override val externalErrorCodes: List<String>
    ) : TravelBookingError(title, message, errorCode, externalErrorCodes)

    data class GenericError(
        override val title: String, override val message: String,
        override val errorCode: String,
        override val externalErrorCodes: List<String>
    ) : TravelBookingError(title, message, errorCode, externalErrorCodes)
}
