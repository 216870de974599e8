/*
 * Passes the booking id and flow straight to the remote eligibility check and returns its result
 * as a list, with no mapping or caching.
 */
package app.domain.usecase

import app.model2.BookingAction
import app.remote.RemoteApi

/** The trips a booking may move to (the server's alternate trips for that booking and flow). */
class GetAlternateTripsUseCase(private val tripRepository: RemoteApi) {

    @Suppress("UNCHECKED_CAST")
    suspend fun getAlternateTrips(requestBookingId: String, flow: BookingAction): List<Any> =
        tripRepository.checkEligibility(requestBookingId, flow) as List<Any>
}
