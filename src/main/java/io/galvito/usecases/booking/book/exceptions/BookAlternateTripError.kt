package io.galvito.usecases.booking.book.exceptions

import io.galvito.remote.api.errors.ResponseError

/**
 * A [Throwable] sealed family for the book alternate trip flow.
 *
 * @param title the title of the error
 * @param message the message of the error
 * @param bookAlternateTripErrorCode the alternate trip error code
 *
 * @see CaptainLeftException
 */
sealed class BookAlternateTripError private constructor(
    override val title: String,
    override val message: String,
    private val bookAlternateTripErrorCode: String
) : ResponseError.ApiErrorException(
    title = title,
    message = message
) {

    /**
     * Captain left the trip error
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookAlternateTripErrorCode the alternate trip error code
     */
    data class CaptainLeftException(
        override val title: String,
        override val message: String,
        val bookAlternateTripErrorCode: String
    ) : BookAlternateTripError(
        title = title,
        message = message,
        bookAlternateTripErrorCode = bookAlternateTripErrorCode
    )

    /**
     * Generic book alternate trip exception
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookAlternateTripErrorCode the alternate trip error code
     */
    data class GenericBookAlternateTripException(
        override val title: String,
        override val message: String,
        val bookAlternateTripErrorCode: String
    ) : BookAlternateTripError(
        title = title,
        message = message,
        bookAlternateTripErrorCode = bookAlternateTripErrorCode
    )
}
