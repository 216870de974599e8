package booking.usecases

import app.remote.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.CalculatePriceError
import io.galvito.usecases.booking.book.exceptions.PromoCodeMaxLimitError

/**
 * Use case for booking a trip.
 *
 * This use case interacts with the trip repository to create a new subscription for a user. It handles passenger details and booking information.
 *
 * @param tripRepository The repository for trip operations.
 */
class BookTripUseCase(
    private val tripRepository: RemoteApi
) {

    /**
     * fleetId may be null and is passed through unchanged.
     */
    suspend fun bookTrip(
        pickUpStationId: String,
        destinationStationId: String,
        tripDate: String,
        hour: String,
        fleetId: String?,
        seats: Int,
        passengerList: List<PassengerModelForBooking>
    ): RequestResult<Any> {
        return try {
            RequestResult.Success(
                tripRepository.createSubscription(
                    pickUpStationId,
                    destinationStationId,
                    tripDate,
                    hour,
                    fleetId,
                    seats,
                    passengerList
                )
            )
        } catch (e: Exception) {
            // Every exception becomes an Error result. Only API errors are mapped to
            // booking-specific errors.
            if (e is ResponseError.ApiErrorException) {
                // Booking reuses the promo-limit and price error types from price calculation.
                if (e.errorCode == "USER_PROMO_GLOBAL_USAGE_LIMIT_EXCEEDED") {
                    RequestResult.Error(
                        PromoCodeMaxLimitError(
                            e.errorCode
                                ?: throw java.lang.IllegalArgumentException(
                                    "Required value was null."
                                )
                        )
                    )
                } else {
                    // A null title, message or errorCode becomes empty, so bookTrip still returns
                    // an Error result.
                    RequestResult.Error(
                        CalculatePriceError(
                            e.title.orEmpty(),
                            e.message.orEmpty(),
                            e.errorCode.orEmpty()
                        )
                    )
                }
            } else {
                // The original exception is returned as is.
                RequestResult.Error(e)
            }
        }

    }
}
