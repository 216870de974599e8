/*
 * search forwards a booking id, ride id and optional reason to BookingRemoteService.sendFeedback.
 */
package app.booking

import app.data.remote.BookingRemoteService

class RunSearchUseCase(
    private val searchRepo: BookingRemoteService
) {
    suspend fun search(bookingId: String, rideId: String, reason: String?) {
        searchRepo.sendFeedback(bookingId, rideId, reason)
    }
}
