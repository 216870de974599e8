/*
 * Models a booking outcome as either a success carrying a payload or one of several typed errors
 * sharing a title, message and error code. Being sealed, the hierarchy lets a when expression
 * cover every case without an else branch.
 */
package app.booking.confirm

import app.ui.model.DateTimeUiModel
import app.ui.model.PriceUiModel

sealed class BookingResult {
    data class Success(val payload: BookingSuccessPayload) : BookingResult()
    /**
     * Subtypes override the three open properties and forward them to this constructor, so title,
     * message and errorCode can be read from any BookingError.
     */
    sealed class BookingError(
        open val title: String,
        open val message: String,
        open val errorCode: String
    ) : BookingResult() {
        /**
         * Error kinds carry identical fields and differ only by type, so callers distinguish them
         * with is-checks or when branches.
         */
        data class GenericError(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class PaymentError(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class PromoCodeMaxLimitReached(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class InvalidPromoCode(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class ExpiredCredit(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class UnavailableTrip(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class InvalidStation(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)

        data class InvalidPaymentMethod(
            override val title: String,
            override val message: String,
            override val errorCode: String
        ) : BookingError(title, message, errorCode)
    }

    /**
     * Every field is nullable, so a success may arrive without an id, price, pick-up time or
     * payment URL; consumers must handle each absence.
     */
    data class BookingSuccessPayload(
        val isFirstBooking: Boolean?,
        val bookingId: String?,
        val price: PriceUiModel?,
        val pickUpTime: DateTimeUiModel?,
        val paymentUrl: String?
    )
}
