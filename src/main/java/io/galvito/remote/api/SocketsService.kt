/*
 * Contract for streaming a ride's live updates; the two flags choose which update event kinds are
 * listened for.
 */
package io.galvito.remote.api

import io.reactivex.Observable
import io.galvito.remote.api.models.TripUpdateRemote

interface SocketsService {
    fun subscribeToRideUpdates(
        socketChannelID: String,
        socketsToken: String,
        isRideStartedOrStopped: Boolean,
        realTimeTripStatusFlag: Boolean,
    ): Observable<TripUpdateRemote>
}
