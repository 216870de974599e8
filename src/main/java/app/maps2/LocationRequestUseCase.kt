/*
 * Wraps a maps repository lookup as a SafeRequest, where doRequest hands Params to fetchLocation
 * and gets the repository's coordinates back wrapped as a success.
 */
package app.maps2

import io.galvito.remote.api.RequestResult
import app.model2.Coordinates
import repository.MapsRepository
import ge.SafeRequest

class LocationRequestUseCase(private val mapsRepo: MapsRepository) : SafeRequest() {

    protected suspend fun fetchLocation(params: Params): RequestResult<Coordinates> {
        return RequestResult.Success(mapsRepo.fetch(params.location))
    }

    data class Params(val location: Coordinates)

    /**
     * A params value that is not Params throws ClassCastException here.
     */
    override suspend fun doRequest(params: Any?): RequestResult<Coordinates> {
        return fetchLocation(params as Params)
    }
}
