package io.galvito.usecases.booking.book.exceptions

import io.galvito.remote.api.errors.ResponseError

/**
 * A [Throwable] sealed family for the booking flow.
 *
 * @param title the title of the error
 * @param message the message of the error
 * @param bookingErrorCode the booking error code
 *
 * @see InvalidPromoCodeException
 * @see InvalidPaymentMethodException
 * @see GenericBookingException
 * @see PromoCodeMaxLimitReachedException
 */
sealed class BookingError private constructor(
    override val title: String,
    override val message: String,
    open val bookingErrorCode: String
) : ResponseError.ApiErrorException(
    title = title,
    message = message
) {

    /**
     * Invalid promo code
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class InvalidPromoCodeException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Maximum number of promo code uses reached
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class PromoCodeMaxLimitReachedException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Invalid payment method
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class InvalidPaymentMethodException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Invalid Station
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class InvalidStationException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Payment exception
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class PaymentException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Credit expired
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class ExpiredCreditException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Ride unavailable
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class UnavailableRideException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )

    /**
     * Generic booking exception
     *
     * @property title the title of the error
     * @property message the message of the error
     * @property bookingErrorCode the booking error code
     */
    data class GenericBookingException(
        override val title: String,
        override val message: String,
        override val bookingErrorCode: String
    ) : BookingError(
        title = title,
        message = message,
        bookingErrorCode = bookingErrorCode
    )
}
