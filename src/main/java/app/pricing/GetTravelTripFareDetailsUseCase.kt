package app.pricing

import app.model2.TravelTripFareDetailsItem
import app.remote.RemoteApi
import io.galvito.remote.api.RequestResult

/**
 * Prices a travel trip for the chosen fare class, seat count and (on a seat map) seats, with an
 * optional promo code. The trip repository's fare details call answers a TravelTripFareDetailsItem.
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
        RequestResult.Success(
            tripRepository.createSubscription(
                tripId, pickupId, dropoffId, promoCode, fareClassId, seatsCount, selectedSeatIds
            ) as TravelTripFareDetailsItem
        )
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
