/*
 * Sends a trip booking to the remote API and wraps the outcome in a RequestResult, so API errors
 * come back as values instead of escaping. The single suspend method passes every argument
 * unchanged to createBooking and casts the reply to BookingTravelTripItem on success. On a
 * ResponseError.ApiErrorException it builds a TravelBookingError whose kind depends on the error
 * code.
 */
package app.booking2

import app.booking.items.BookingTravelTripItem
import app.model2.Coordinates
import app.remote.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.TravelBookingError
import cymevan.TravelFareDetailsConfigItem

class BookTripUseCase(private val tripRepo: RemoteApi) {

    /**
     * Arguments reach createBooking in the same order they are declared. An error code equal to
     * "payment_failure" yields PaymentError, and any other code, including null, yields
     * GenericError. Both carry the title, message, code and external codes, with orEmpty replacing
     * nulls.
     */
    suspend fun bookTrip(
        tripId: String?,
        customerName: String?,
        customerEmail: String?,
        customerPhone: String?,
        passengers: Int,
        pickupId: String?,
        dropOffId: String?,
        travelDate: String?,
        extras: Map<String, Any?>?,
        travelers: List<Any?>?,
        fareDetails: TravelFareDetailsConfigItem?,
        paymentMethod: String?,
        coordinates: Coordinates?,
        note: String?,
        currency: String?
    ): RequestResult<BookingTravelTripItem> {
        // Only ResponseError.ApiErrorException is turned into an Error result; any other exception
        // from createBooking or from the cast below reaches the caller.
        return try {
            // Call the API endpoint for booking a trip
            val bookingResult = tripRepo.createBooking(
                tripId,
                customerName,
                customerEmail,
                customerPhone,
                passengers,
                pickupId,
                dropOffId,
                travelDate,
                extras,
                travelers,
                fareDetails,
                paymentMethod,
                coordinates,
                note,
                currency
            )

            RequestResult.Success(bookingResult as BookingTravelTripItem)

        } catch (e: ResponseError.ApiErrorException) {
            // Handle Response Error
            if (e.errorCode == "payment_failure") {
                // Handle payment failure with PaymentError
                RequestResult.Error(
                    TravelBookingError.PaymentError(
                        title = e.title.orEmpty(),
                        message = e.message.orEmpty(),
                        errorCode = e.errorCode.orEmpty(),
                        externalErrorCodes = e.externalErrorCodes.orEmpty()
                    )
                )
            } else {
                // Handle other errors
                RequestResult.Error(
                    TravelBookingError.GenericError(
                        title = e.title.orEmpty(),
                        message = e.message.orEmpty(),
                        errorCode = e.errorCode.orEmpty(),
                        externalErrorCodes = e.externalErrorCodes.orEmpty()
                    )
                )
            }
        }
    }

    companion object
}
