/*
 * Opens a trip socket by passing channel, token, secure and retry settings to the remote API,
 * which returns an untyped Observable.
 */
package app.config

import app.remote.RemoteApi
import io.reactivex.Observable
import java.net.URISyntaxException

class TripSocketProvider(private val tripRepo: RemoteApi) {

    @Throws(URISyntaxException::class)
    fun openSocket(
        socketChannelID: String,
        socketsToken: String,
        useSecure: Boolean,
        retry: Boolean
    ): Observable<*> {
        return tripRepo.buildEndpointUrl(socketChannelID, socketsToken, useSecure, retry)
    }
}
