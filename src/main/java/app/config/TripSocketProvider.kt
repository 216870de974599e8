package app.config

import app.remote.RemoteApi
import e6.n_2
import java.net.URISyntaxException

class TripSocketProvider(private val tripRepo: RemoteApi) {

    /**
     * May throw URISyntaxException while the endpoint URL is being built; callers must handle it.
     */
    @Throws(URISyntaxException::class)
    fun openSocket(
        socketChannelID: String,
        socketsToken: String,
        useSecure: Boolean,
        retry: Boolean
    ): n_2 {
        return tripRepo.buildEndpointUrl(socketChannelID, socketsToken, useSecure, retry)
    }
}
