/*
 * Sends a trip booking through tripRepo and turns the outcome into a RequestResult. bookTrip
 * passes its sixteen arguments to tripRepo.searchTrips, then calls userRepo.fetchStatus and
 * userRepo.fetchHome, and wraps the response in RequestResult.Success. A
 * ResponseError.ApiErrorException from searchTrips is mapped by its error code to a BookingError
 * subtype inside RequestResult.Error. Any other exception type propagates to the caller.
 */
package app.booking

import app.model2.BookingMode
import app.model2.BookingResponseItem
import app.model2.Coordinates
import app.model2.PaymentMethodItem
import app.model2.SelectedPlaceSuggestionInfo
import app.model2.Trip
import app.remote2.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.BookingError

/**
 * tripRepo is app.remote.RemoteApi and userRepo is app.remote2.RemoteApi, two distinct types
 * despite the shared simple name; only tripRepo receives the booking arguments.
 */
class BookTripUseCase(
    private val tripRepo: app.remote.RemoteApi,
    private val userRepo: RemoteApi
) {
    /**
     * Returns Success only when searchTrips returns without throwing; the two refresh calls return
     * values that are discarded and never change the result.
     */
    suspend fun bookTrip(
        rideId: String,
        pickUpStationId: String,
        tripType: Trip.TripType,
        dropOffStationId: String,
        date: String,
        time: String?,
        bookingAdultTickets: Int,
        childrenTicket: Int,
        payment: PaymentMethodItem,
        promoCode: String?,
        bookingCoordinate: Coordinates?,
        bookingPlatformDevice: BookingMode,
        bookingPlatformDeviceUUID: String?,
        selectedPlace: SelectedPlaceSuggestionInfo?,
        preRidePassengers: Map<String, String?>?,
        preBookingOptions: List<Map<String, String>>?
    ): RequestResult<BookingResponseItem> {
        return try {
            // Arguments are passed in the same order as bookTrip's parameters; if this call throws
            // ApiErrorException, both refresh calls are skipped and control goes straight to the
            // outer catch.
            val bookingResponse = tripRepo.searchTrips(
                rideId,
                pickUpStationId,
                tripType,
                dropOffStationId,
                date,
                time,
                bookingAdultTickets,
                childrenTicket,
                payment,
                promoCode,
                bookingCoordinate,
                bookingPlatformDevice,
                bookingPlatformDeviceUUID,
                selectedPlace,
                preRidePassengers,
                preBookingOptions
            )
            // The two refresh calls run after booking succeeds; an API error from either one is
            // ignored so the booking that went through is still reported as successful.
            try {
                userRepo.fetchStatus()
            } catch (refreshError: ResponseError.ApiErrorException) {
            }
            try {
                // fetchHome still runs when fetchStatus threw an API error, because each call has
                // its own try.
                userRepo.fetchHome()
            } catch (refreshError: ResponseError.ApiErrorException) {
            }
            // The searchTrips result is cast to BookingResponseItem to match the declared
            // RequestResult type.
            RequestResult.Success(bookingResponse as BookingResponseItem)
        } catch (exception: ResponseError.ApiErrorException) {
            // Only the code string picks the BookingError subtype; title and message are passed
            // through. Example: "USER_PROMO_EXPIRED" gives Error(InvalidPromoCodeException(title,
            // message, "USER_PROMO_EXPIRED")), while an unlisted code "X" gives
            // GenericBookingException with code "X". In the listed branches errorCode equalled a
            // non-null constant, so its !! cannot throw.
            val errorCode = exception.errorCode
            // A missing title or message becomes empty, so the API error still gives an Error result.
            val title = exception.title.orEmpty()
            val message = exception.message.orEmpty()
            // A null errorCode matches no branch and falls to else, which passes an empty code.
            when (errorCode) {
                "PAYMENT_INSUFFICIENT_FUND",
                "PAYMENT_INVALID_CARD_NUMBER",
                "USER_BOOK_GENERIC_PAYMENT_ERROR",
                "PAYMENT_EXPIRED_CARD",
                "PAYMENT_ISSUING_BANK_PROBLEM" ->
                    RequestResult.Error(
                        BookingError.PaymentException(title, message, errorCode!!)
                    )

                "USER_BOOK_DYNAMIC_TRIP_EXPIRED",
                "USER_BOOK_FULLY_BOOKED_RIDE",
                "USER_BOOK_UNAVAILABLE_RIDE" ->
                    RequestResult.Error(
                        BookingError.UnavailableRideException(title, message, errorCode!!)
                    )

                "USER_BOOK_EXPIRED_CREDIT" ->
                    RequestResult.Error(
                        BookingError.ExpiredCreditException(title, message, errorCode!!)
                    )

                "USER_PROMO_GLOBAL_USAGE_LIMIT_EXCEEDED" ->
                    RequestResult.Error(
                        BookingError.PromoCodeMaxLimitReachedException(title, message, errorCode!!)
                    )

                "USER_BOOK_INVALID_DROP_OFF",
                "USER_BOOK_INVALID_PICK_UP" ->
                    RequestResult.Error(
                        BookingError.InvalidStationException(title, message, errorCode!!)
                    )

                "USER_BOOK_DEBT_AMOUNT_LIMIT_EXCEEDED",
                "USER_BOOK_CASH_AMOUNT_LIMIT_EXCEEDED",
                "USER_BOOK_RIDE_CASH_BOOKINGS_LIMIT_EXCEEDED",
                "USER_BOOK_CASH_BOOKINGS_LIMIT_EXCEEDED",
                "USER_BOOK_INVALID_PAYMENT_METHOD_SELECTED" ->
                    RequestResult.Error(
                        BookingError.InvalidPaymentMethodException(title, message, errorCode!!)
                    )

                "USER_PROMO_INVALID",
                "USER_PROMO_NOT_FOUND",
                "USER_PROMO_NOT_FIRST_BOOKING",
                "USER_PROMO_EXPIRED" ->
                    RequestResult.Error(
                        BookingError.InvalidPromoCodeException(title, message, errorCode!!)
                    )

                else ->
                    RequestResult.Error(
                        BookingError.GenericBookingException(title, message, errorCode.orEmpty())
                    )
            }
        }
    }
}
