/*
 * Wraps one remote call in a RequestResult. A success casts the response to
 * TravelTripFareDetailsItem. An API error carrying title, message and code becomes a
 * CalculatePriceError, and any other exception is passed on as the Error's exception.
 */
package app.pricing

import app.model2.TravelTripFareDetailsItem
import app.remote.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.CalculatePriceError

/**
 * Prices a travel trip for the chosen fare class, seat count and (on a seat map) seats, with an
 * optional promo code. The trip repository's fare details call answers a TravelTripFareDetailsItem;
 * the server's refusal (a promo code it does not take, say) comes back as a CalculatePriceError, as
 * the trip price's refusals do.
 */
class GetTravelTripFareDetailsUseCase(private val tripRepository: RemoteApi) {

    suspend operator fun invoke(
        tripId: String,
        pickupId: String,
        dropoffId: String,
        promoCode: String?,
        fareClassId: String?,
        seatsCount: Int,
        selectedSeatIds: List<String>?
    ): RequestResult<TravelTripFareDetailsItem> = try {
        // The response is cast, not mapped. A response of another type throws ClassCastException,
        // which the last catch turns into an Error.
        RequestResult.Success(
            tripRepository.createSubscription(
                tripId, pickupId, dropoffId, promoCode, fareClassId, seatsCount, selectedSeatIds
            ) as TravelTripFareDetailsItem
        )
    } catch (e: ResponseError.ApiErrorException) {
        // A missing title, message or code becomes an empty string, so CalculatePriceError always
        // receives three non-null values.
        RequestResult.Error(CalculatePriceError(e.title.orEmpty(), e.message.orEmpty(), e.errorCode.orEmpty()))
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
