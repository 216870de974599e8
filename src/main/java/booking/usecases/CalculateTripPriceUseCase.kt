package booking.usecases

import app.model2.Trip
import app.remote.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.CalculatePriceError
import io.galvito.usecases.booking.book.exceptions.PromoCodeMaxLimitError

/**
 * Use case for calculating the price of a trip booking.
 *
 * This use case calls the backend to calculate the price for a given trip. API errors are mapped to promo code or price calculation errors.
 *
 * @param tripRepository The repository for trip operations.
 */
class CalculateTripPriceUseCase(
    private val tripRepository: RemoteApi
) {

    /**
     * Only ApiErrorException is turned into a result. Any other exception reaches the caller.
     */
    suspend fun calculatePrice(
        tripId: String,
        tripType: Trip.TripType,
        pickup: String,
        dropoff: String,
        seats: Int,
        promoCode: String? = null,
        subscriptionData: String? = null,
        searchSessionId: String?
    ): RequestResult<Any> = try {
        // The updateTicket response is returned untyped, as Any.
        RequestResult.Success(
            tripRepository.updateTicket(
                tripId,
                tripType,
                pickup,
                dropoff,
                seats,
                promoCode,
                subscriptionData,
                searchSessionId
            ) as Any
        )
    } catch (e: ResponseError.ApiErrorException) {
        // The equality check means errorCode is non-null here, so the fallback throw never runs.
        if (e.errorCode == "USER_PROMO_GLOBAL_USAGE_LIMIT_EXCEEDED") {
            RequestResult.Error(
                PromoCodeMaxLimitError(
                    e.errorCode ?: throw java.lang.IllegalArgumentException("Required value was null.")
                )
            )
        } else {
            // A missing title, message or errorCode falls back to empty text.
            RequestResult.Error(
                CalculatePriceError(
                    e.title.orEmpty(),
                    e.message.orEmpty(),
                    e.errorCode.orEmpty()
                )
            )
        }
    }
}
