package io.galvito.usecases.booking.book.exceptions

import io.galvito.remote.api.errors.ResponseError

/**
 * A [Throwable] for the booking flow calculate price operation.
 *
 * @param title the title of the error
 * @param message the message of the error
 * @param errorCode the error code
 */
data class CalculatePriceError(
    override val title: String,
    override val message: String,
    override val errorCode: String
) : ResponseError.ApiErrorException(
    title = title,
    message = message,
    errorCode = errorCode
)
