/*
 * Fetches the policy from the remote API and casts the answer into policy items.
 */
package usecases

import app.model2.Trip
import app.model2.TripCancellationPolicyDetailsItem
import app.remote.RemoteApi

/**
 * Loads a trip's cancellation policy sections (a header and its lines each) for the trip type.
 */
class GetTripCancellationPolicyUseCase(private val tripRepository: RemoteApi) {

    /**
     * The untyped answer is cast to a list, then each element to
     * TripCancellationPolicyDetailsItem; a non-list answer or another element type throws
     * ClassCastException.
     */
    suspend fun execute(tripId: String, tripType: Trip.TripType): List<TripCancellationPolicyDetailsItem> =
        (tripRepository.getPaymentStatus(tripId, tripType) as List<*>).map { it as TripCancellationPolicyDetailsItem }
}
