/*
 * Forwards booking changes to updateBooking on the remote RemoteApi and returns its result
 * unchanged.
 */
package app.domain.usecase

import app.model2.SelectedPlace
import app.model2.Trip
import app.model2.TravelMode
import app.remote.RemoteApi

/**
 * The places and cabin classes default to null, and the call passes both epochs ahead of the cabin
 * classes. Because both epochs follow defaulted parameters, a caller omitting any default must
 * name them.
 */
class UpdateTripWithDefaultsUseCase(
    private val tripRepo : RemoteApi
) {
    // Update trip details with default values
    suspend operator fun invoke(
        transactionId: String,
        reservationType: Trip.TripType,
        pickup: SelectedPlace? = null,
        dropoff: SelectedPlace? = null,
        outboundCabinClass: TravelMode? = null,
        returnCabinClass: TravelMode? = null,
        transactionEpoch: String,
        returnTransactionEpoch: String
    ) = tripRepo.updateBooking(
        transactionId, reservationType, pickup, dropoff,
        transactionEpoch, returnTransactionEpoch,
        outboundCabinClass, returnCabinClass
    )
}
