/*
 * Checks an on-spot trip looked up by bus code and returns it as a success or as a specific
 * booking error. doRequest fetches the trip, rejects a missing or fully booked trip, then requires
 * both a pickup and a dropoff station.
 */
package app.booking.onspot

import app.model2.AvailabilityStatus
import app.model2.OnSpotTrip
import app.remote.RemoteApi
import ge.SafeRequest
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.onspot.OnSpotBookingError

class BookOnSpotTripUseCase(
    private val tripRepository: RemoteApi,
) : SafeRequest() {

    /**
     * True only with at least two stations, at least one a pickup and one a dropoff; for example,
     * two pickup stations give false.
     */
    private fun hasPickupAndDropoff(trip: OnSpotTrip): Boolean {
        if (trip.stations.size <= 1) return false
        if (trip.stations.count { it.type.isPickup() } <= 0) return false
        if (trip.stations.count { it.type.isDropoff() } <= 0) return false
        return true
    }

    override suspend fun doRequest(input: Any?): RequestResult<OnSpotTrip> {
        // Any input other than Params fails this cast with an exception that the catch below does
        // not handle.
        val params = input as Params
        try {
            val trip = tripRepository.getWallet(params.busCode) as OnSpotTrip?
                ?: return RequestResult.Error(OnSpotBookingError.NoTripFoundException.instance)

            // Capacity is checked before stations, so a fully booked trip reports FullyBooked even
            // if it also lacks stations.
            return if (trip.busCapacity.status == AvailabilityStatus.FULLY_BOOKED) {
                RequestResult.Error(OnSpotBookingError.FullyBookedTripException.instance)
            } else {
                if (hasPickupAndDropoff(trip)) {
                    RequestResult.Success(trip)
                } else {
                    RequestResult.Error(OnSpotBookingError.NoAvailableStationsException.instance)
                }
            }
        } catch (e: ResponseError.ApiErrorException) {
            // Only API errors become a result; other exceptions propagate to the caller. A missing
            // message falls back to empty text.
            return RequestResult.Error(OnSpotBookingError.ApiException("trip not available", e.message.orEmpty()))
        }
    }

    data class Params(
        val busCode: String,
    )
}
