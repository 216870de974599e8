/*
 * Returns the remote API's getTickets result for a trip id, unchanged.
 */
package app.trip

import app.remote.RemoteApi

class TripService(
    private val tripRepo: RemoteApi
) {
    suspend fun fetchTrip(tripId: String): Any? {
        val trip = tripRepo.getTickets(tripId)

        return trip
    }

}
